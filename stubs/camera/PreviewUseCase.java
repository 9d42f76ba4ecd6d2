// Stands in for CameraX's Preview: it keeps the PreviewView's surface provider and draws nothing.
package camera;

import androidx.camera.core.Preview;

import config.ConfigHolder;

public class PreviewUseCase {
    public static final int DEFAULT_MODE = 0;

    public final ConfigHolder config;
    public int mode;
    public Preview.SurfaceProvider surfaceProvider;

    public PreviewUseCase(ConfigHolder config) {
        this.config = config;
    }

    public void setSurfaceProvider(Preview.SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }
}

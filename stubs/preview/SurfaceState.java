// Stand-in for CameraX PreviewView TextureViewImplementation's detached surface texture.
package preview;

import android.graphics.SurfaceTexture;

public class SurfaceState {
    public SurfaceTexture detachedSurfaceTexture;
}

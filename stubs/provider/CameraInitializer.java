// Stands in for ProcessCameraProvider's function that maps the initialised CameraX to the provider.
package provider;

import android.content.Context;

public class CameraInitializer {
    public final Context context;

    public CameraInitializer(Context context) {
        this.context = context;
    }

    public CameraProvider apply(Object cameraX) {
        return CameraProvider.INSTANCE;
    }
}

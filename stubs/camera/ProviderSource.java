// Stands in for the CameraX instance that ProcessCameraProvider initialises (one back camera).
package camera;

import android.content.Context;

public class ProviderSource {
    public final Context context;

    public ProviderSource(Context context) {
        this.context = context.getApplicationContext();
    }
}

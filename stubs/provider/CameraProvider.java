// Stands in for CameraX's ProcessCameraProvider: one shared instance whose future CodeScan creates once; binding starts analysis frames.
package provider;

import androidx.lifecycle.LifecycleOwner;

import camera.CameraSelector;
import camera.ImageAnalysis;
import listenable.CameraFuture;

public class CameraProvider {
    public static final CameraProvider INSTANCE = new CameraProvider();

    public final Object lock = new Object();
    public CameraFuture future;

    public CameraBinding bindToLifecycle(LifecycleOwner owner, CameraSelector selector, Object... useCases) {
        for (Object useCase : useCases) {
            if (useCase instanceof ImageAnalysis) {
                ((ImageAnalysis) useCase).attach(owner);
            }
        }
        return new CameraBinding();
    }
}

// Stands in for CameraX's resolver lambda that initialises the camera (kind 5): it completes at once with the camera source.
package support;

import camera.ProviderSource;
import listenable.CameraFuture;
import provider.CameraProvider;

public class CompleterTask {
    public final CameraProvider provider;
    public final ProviderSource source;

    public CompleterTask(int kind, CameraProvider provider, ProviderSource source) {
        this.provider = provider;
        this.source = source;
    }

    public void attachCompleter(CameraFuture future) {
        future.set(source);
    }
}

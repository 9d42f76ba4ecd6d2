// Stands in for CallbackToFutureAdapter.getFuture: a future that the given task completes.
package async;

import listenable.CameraFuture;
import support.CompleterTask;

public class FutureUtils {
    public static CameraFuture create(CompleterTask task) {
        CameraFuture future = new CameraFuture();
        task.attachCompleter(future);
        return future;
    }
}

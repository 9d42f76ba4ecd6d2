// Stands in for CameraX's CameraXExecutors (the IO executor).
package executors;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class CameraExecutors {
    private static final Executor IO = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "camera-io");
        thread.setDaemon(true);
        return thread;
    });

    public static Executor ioExecutor() {
        return IO;
    }
}

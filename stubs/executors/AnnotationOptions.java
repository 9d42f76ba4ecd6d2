// Stand-in for CameraX's CameraXExecutors, as a source of the main-thread executor.
package executors;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import java.util.concurrent.Executor;

public final class AnnotationOptions {
    public static Executor executor() {
        return CameraXExecutors.mainThreadExecutor();
    }
}

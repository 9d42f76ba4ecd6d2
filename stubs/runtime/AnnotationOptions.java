// Stands in for CameraX's CameraXExecutors.directExecutor().
package runtime;

import executor.ExecutorHolder;

public class AnnotationOptions {
    public static ExecutorHolder directExecutor() {
        return new ExecutorHolder();
    }
}

// Stands in for CameraX's direct executor (runs each task on the calling thread).
package executor;

import java.util.concurrent.Executor;

public class ExecutorHolder implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}

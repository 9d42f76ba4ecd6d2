// Stand-in for CameraX's HandlerScheduledFuture runnable: the pending callable it claims once.
package executor;

import java.util.concurrent.atomic.AtomicReference;

public class HandlerRunnable implements Runnable {
    public final AtomicReference<Object> pending = new AtomicReference<>();

    @Override
    public void run() {
    }
}

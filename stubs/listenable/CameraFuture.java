// Stands in for CameraX's ListenableFuture of the camera provider: completed once, listeners run on their executors.
package listenable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class CameraFuture implements Future<Object> {
    private final CountDownLatch done = new CountDownLatch(1);
    private final List<Runnable> listeners = new ArrayList<>();
    private Object value;

    public void set(Object value) {
        List<Runnable> pending;
        synchronized (listeners) {
            if (done.getCount() == 0) {
                return;
            }
            this.value = value;
            done.countDown();
            pending = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : pending) {
            listener.run();
        }
    }

    public void addListener(Runnable listener, Executor executor) {
        Runnable posted = () -> executor.execute(listener);
        synchronized (listeners) {
            if (done.getCount() != 0) {
                listeners.add(posted);
                return;
            }
        }
        posted.run();
    }

    /**
     * Cancelling never succeeds here, while a real ListenableFuture can be cancelled before it
     * completes, after which get throws CancellationException.
     */
    @Override public boolean cancel(boolean mayInterruptIfRunning) { return false; }
    @Override public boolean isCancelled() { return false; }
    @Override public boolean isDone() { return done.getCount() == 0; }

    @Override
    public Object get() throws InterruptedException {
        done.await();
        return value;
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        if (!done.await(timeout, unit)) {
            throw new TimeoutException();
        }
        return value;
    }
}

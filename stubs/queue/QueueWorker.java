// Stand-in for a library worker thread's queue and its per-item step (DispatchRunnable kind 17).
package queue;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class QueueWorker {
    public final Queue<Object> queue = new LinkedBlockingQueue<>();

    public void process(QueueItem item) {
    }
}

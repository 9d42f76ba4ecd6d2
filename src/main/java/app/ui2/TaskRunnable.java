/*
 * One Runnable type serves several unrelated jobs, chosen by kind. The two-argument constructor
 * fixes kind 2, and the other takes any kind, target and payload. payload is mutable because the
 * default kind replaces it while draining a queue.
 */
package app.ui2;

import android.graphics.Bitmap;

import com.dordero.ocr.textscanner.HomeActivity;

import java.util.logging.Level;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public Object payload;

    public TaskRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    public TaskRunnable(yd.y_2 taskExecutor, nd.k_2 taskTarget) {
        this.kind = 2;
        this.payload = taskExecutor;
        this.target = taskTarget;
    }

    @Override
    public final void run() {
        int count = 0;
        switch (kind) {
            case 0:
                HomeActivity homeActivity = (HomeActivity) this.target;
                // Kind 0 runs text recognition on the first entry of recentItems, so that list
                // must be non-empty and hold a Bitmap there.
                homeActivity.extractTextFromBitmap((Bitmap) homeActivity.recentItems.get(0), (recognition.AdRequestSource) this.payload);
                return;
            case 1:
                ed.m_2 counterHolder = (ed.m_2) this.payload;
                long savedValue = counterHolder.a;
                // Doubling: 8 becomes 16. If doubling overflows to a negative number, max keeps
                // the saved value instead.
                long max = Math.max(savedValue * 2, savedValue);
                ed.n_2 counterBox = counterHolder.b;
                // compareAndSet succeeds only if no other thread changed the value since it was
                // read; on failure nothing is logged and there is no retry.
                if (counterBox.b.compareAndSet(savedValue, max)) {
                    ed.n_2.c.log(Level.WARNING, "Increased {0} to {1}", new Object[]{counterBox.a, Long.valueOf(max)});
                    return;
                }
                return;
            case 2:
                nd.k_2 taskTarget = (nd.k_2) this.target;
                nd.j_2 taskPayload = (nd.j_2) this.payload;
                ((nd.h_2) taskTarget).e(taskPayload);
                return;
            case 3:
                ce.r_2 callbackSource = (ce.r_2) this.payload;
                ((ce.s_2) this.target).getClass();
                throw null;
            default:
                if_.n_2 taskQueue;
                // Runs at least 16 tasks and keeps going past that while taskQueue.d.u() returns
                // false.
                do {
                    try {
                        ((Runnable) this.payload).run();
                    } catch (Throwable th) {
                        cb.q_2.A(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, th);
                    }
                    taskQueue = (if_.n_2) this.target;
                    Runnable next = taskQueue.v();
                    // An empty queue ends the loop without re-dispatching.
                    if (next == null) {
                        return;
                    }
                    this.payload = next;
                    count++;
                } while (count < 16 || !taskQueue.d.u());
                // Yield to the underlying dispatcher after a batch of tasks
                taskQueue.d.s(taskQueue, this);
                return;
        }
    }
}

// Stands in for kotlinx.coroutines' LimitedDispatcher (obfuscated): its queue, running-worker counter and the
// dispatcher it wraps, for TaskRunnable's default kind.
package if_;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class n_2 {
    public static AtomicIntegerFieldUpdater<n_2> i;
    public n_2 d;

    public Runnable v() {
        return null;
    }

    public boolean u() {
        return true;
    }

    public void s(Object context, Runnable block) {
        block.run();
    }
}

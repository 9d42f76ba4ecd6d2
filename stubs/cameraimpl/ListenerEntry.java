// Stand-in for CameraX's LiveDataObservable.LiveDataObserverAdapter.
package cameraimpl;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import dispatch.ListenerCallback;

/**
 * Forwards nothing to its callback, unlike the CameraX adapter.
 */
public class ListenerEntry {
    public final AtomicBoolean active = new AtomicBoolean(true);
    public final Executor executor;
    public final ListenerCallback callback;

    public ListenerEntry(Executor executor, ListenerCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }
}

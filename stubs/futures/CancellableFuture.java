// Stand-in for a cancellable future (java.util.concurrent.Future#cancel) cancelled by DispatchRunnable kind 7.
package futures;

public interface CancellableFuture {
    boolean cancel(boolean mayInterruptIfRunning);
}

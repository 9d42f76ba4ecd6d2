// Stands in for CameraX's Futures.transform: maps a future's value on the given executor.
package futures;

import java.util.concurrent.Executor;

import listenable.CameraFuture;

public class FutureChains {
    public static ChainedFuture transform(CameraFuture input, Mapper mapper, Executor executor) {
        ChainedFuture output = new ChainedFuture();
        input.addListener(() -> {
            try {
                output.set(mapper.apply(input.get()));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }, executor);
        return output;
    }
}

// Stands in for CameraX's Futures.transform function adapter.
package futures;

import provider.CameraInitializer;

public class Mapper {
    public final CameraInitializer function;

    public Mapper(CameraInitializer function) {
        this.function = function;
    }

    public Object apply(Object input) {
        return function.apply(input);
    }
}

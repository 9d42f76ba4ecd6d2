// Stands in for CameraX's IoConfig option (the IO executor).
package options;

public class IoOptions {
    public static final String IO_EXECUTOR = "camerax.core.io.ioExecutor";
}

// Stand-in for CameraX's CameraState.StateError.
package camera;

public class CameraError {
    public final int code;
    public final Throwable cause;

    public CameraError(int code, Throwable cause) {
        this.code = code;
        this.cause = cause;
    }
}

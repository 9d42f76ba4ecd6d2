// Stand-in for CameraX's DeferrableSurface.SurfaceClosedException.
package cameracore;

public class SurfaceClosedException extends Exception {
    public final Object surface;

    public SurfaceClosedException(String message, Object surface) {
        super(message);
        this.surface = surface;
    }
}

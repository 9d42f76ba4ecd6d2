// Stand-in for CameraX's SurfaceRequest.Result.
package cameracore;

public class SurfaceRequestResult {
    public int resultCode;
}

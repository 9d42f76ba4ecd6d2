// Stand-in for CameraX's CaptureSessionInterface.
package cameradevice;

public interface CameraCallback {
}

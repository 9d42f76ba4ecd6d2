// Stand-in for CameraX's ApiCompat camera-device close helper.
package camerautil;

import android.hardware.camera2.CameraDevice;

public final class Cameras {
    public static void close(CameraDevice device) {
        device.close();
    }
}

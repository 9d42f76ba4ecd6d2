// Stand-in for CameraX Camera2CameraImpl's state (released sessions, internal state, device error, device).
package cameradevice;

import android.hardware.camera2.CameraDevice;

import java.util.HashSet;
import java.util.Set;

public class SettingsBlock {
    public final Set<Object> releasedSessions = new HashSet<>();
    public Object state;
    public int cameraDeviceError;
    public CameraDevice cameraDevice;

    public boolean isSessionCloseComplete() {
        return releasedSessions.isEmpty();
    }
}

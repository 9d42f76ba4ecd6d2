// Stand-in for CameraX's Camera2CameraImpl (its state, capture session, use-case registry and camera info).
package cameraimpl;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import camera.CameraError;
import cameracore.SessionConfig;

public class CameraController {
    public final Session session = new Session();
    public final UseCaseRegistry useCaseRegistry = new UseCaseRegistry();
    public final CameraInfo cameraInfo = new CameraInfo();
    public int state;

    public void setState(int state) {
        this.state = state;
    }

    public void updateState(int state, CameraError error, boolean notify) {
        this.state = state;
    }

    public void debugLog(String message, Throwable throwable) {
        Log.d("Camera2CameraImpl", message, throwable);
    }

    // Stand-in for CameraX's CaptureSession (its state).
    public static class Session {
        public int status;
    }

    // Stand-in for CameraX's UseCaseAttachState.
    public static class UseCaseRegistry {
        public final List<SessionConfig> configs = new ArrayList<>();

        public List<SessionConfig> activeConfigs() {
            return configs;
        }
    }

    // Stand-in for CameraX's Camera2CameraInfoImpl.
    public static class CameraInfo {
        public String cameraId;
    }
}

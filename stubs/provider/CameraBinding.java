// Stands in for CameraX's LifecycleCamera: camera info (flash unit, torch state) and control (torch).
// The camera has a flash unit unless the system property textscanner.camera.flash is "false".
package provider;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class CameraBinding {
    public final Camera camera = new Camera();

    public static class Camera {
        public final Info info = new Info();
        public final Control control = new Control(info);
    }

    public static class Info {
        // CameraX's TorchState: 0 off, 1 on.
        final MutableLiveData<Integer> torchState = new MutableLiveData<>(0);

        public boolean hasFlashUnit() {
            return !"false".equals(System.getProperty("textscanner.camera.flash"));
        }

        public LiveData<Integer> getTorchState() {
            return torchState;
        }
    }

    public static class Control {
        private final Info info;

        Control(Info info) {
            this.info = info;
        }

        public void enableTorch(boolean on) {
            if (info.hasFlashUnit()) {
                info.torchState.setValue(on ? 1 : 0);
            }
        }
    }
}

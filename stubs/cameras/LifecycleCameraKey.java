// Stand-in for CameraX's LifecycleCameraRepository.Key (lifecycle owner and camera id).
package cameras;

import androidx.lifecycle.LifecycleOwner;

public class LifecycleCameraKey {
    public final LifecycleOwner owner;
    public final String cameraId;

    public LifecycleCameraKey(LifecycleOwner owner, String cameraId) {
        this.owner = owner;
        this.cameraId = cameraId;
    }
}

// Stand-in for CameraX's DynamicRangesCompatApi33Impl.
package dynamicrange;

import android.hardware.camera2.params.DynamicRangeProfiles;

/**
 * Only keeps the given profiles.
 */
public class ProfilesWrapper {
    public final DynamicRangeProfiles profiles;

    public ProfilesWrapper(DynamicRangeProfiles profiles) {
        this.profiles = profiles;
    }
}

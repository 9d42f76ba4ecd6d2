// Stand-in for EasyPermissions' PermissionCallbacks as HomeFragment implements it.
package qg;

import java.util.List;

public interface PermissionCallback {
    void onPermissionsGranted();

    void onPermissionsDenied(List<String> permissions);
}

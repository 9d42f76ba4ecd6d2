// Stand-in for EasyPermissions' PermissionCallbacks as HomeFragment and ui.MainActivity implement it.
package permissions;

import java.util.List;

public interface PermissionCallbacks {
    void onPermissionsGranted();

    void onPermissionsDenied(List<String> permissions);
}

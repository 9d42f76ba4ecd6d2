// Stand-in for EasyPermissions' PermissionCallbacks as ui.MainActivity implements it (the same callbacks as qg.PermissionCallback).
package permissions;

import qg.PermissionCallback;

public interface PermissionCallbacks extends PermissionCallback {
}

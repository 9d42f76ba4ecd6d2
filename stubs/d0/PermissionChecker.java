// Stand-in for EasyPermissions under the name HomeFragment uses (utils.PermissionsUtil, with anyPermanentlyDenied).
package d0;

import android.app.Activity;

import java.util.List;

import utils.PermissionsUtil;

public class PermissionChecker extends PermissionsUtil {
    public static boolean anyPermanentlyDenied(Activity activity, List<String> perms) {
        return somePermissionPermanentlyDenied(activity, perms);
    }
}

// Stand-in for EasyPermissions (not served): checks and requests runtime permissions and hands the results on.
package utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import permissions.AfterPermissionGranted;
import permissions.PermissionCallbacks;

public class PermissionsUtil {
    /** The request code that the callers' @AfterPermissionGranted(123) methods wait for. */
    public static final int REQUEST_CODE = 123;

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, String... perms) {
        ActivityCompat.requestPermissions(activity, perms, REQUEST_CODE);
    }

    /** Whether any of the permissions is denied for good (the system shows no rationale for it any more). */
    public static boolean somePermissionPermanentlyDenied(Activity activity, List<String> perms) {
        for (String perm : perms) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tells each receiver that implements PermissionCallbacks what was granted and denied; when all were
     * granted, runs the receiver's methods marked for this request code.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> denied = new ArrayList<>();
        for (int n = 0; n < permissions.length; n++) {
            if (grantResults[n] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[n]);
            }
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (denied.size() < permissions.length) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted();
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(denied);
                }
            }
            if (denied.isEmpty()) {
                for (Method method : receiver.getClass().getDeclaredMethods()) {
                    AfterPermissionGranted after = method.getAnnotation(AfterPermissionGranted.class);
                    if (after != null && after.value() == requestCode) {
                        try {
                            method.setAccessible(true);
                            method.invoke(receiver);
                        } catch (ReflectiveOperationException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
        }
    }
}

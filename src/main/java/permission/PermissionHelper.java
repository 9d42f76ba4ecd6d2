/*
 * Exposes ActivityCompat's rationale check as a static call that says whether the app should
 * explain why it asks for a permission.
 */
package permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * ActivityCompat's permission helpers.
 */
public class PermissionHelper extends ActivityCompat {
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}

package helpers;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The buttons of ui.MainActivity's permission rationale dialogs: an odd kind is "Settings" and
 * opens this app's system settings page, an even kind is "cancel" and only dismisses.
 */
public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public PermissionDialogListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (kind % 2 == 0) {
            dialogInterface.dismiss();
            return;
        }
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}

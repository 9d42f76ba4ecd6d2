/*
 * Handles the buttons of the storage-permission rationale dialog that ResultButtonListener builds.
 * Action 0 only dismisses it; any other action opens this app's details page in system settings.
 */
package app.ui2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dordero.ocr.textscanner.ResultActivity;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final ResultActivity activity;

    public PermissionDialogListener(ResultActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (action) {
            case 0:
                dialogInterface.dismiss();
                return;
            default:
                // Opens this app's system settings page so the permission can be granted there.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package: URI built from the app's own package name tells the settings screen
                // which app's page to show.
                Uri uri = Uri.fromParts("package", this.activity.getPackageName(), null);
                intent.setData(uri);
                this.activity.startActivity(intent);
                return;
        }
    }
}

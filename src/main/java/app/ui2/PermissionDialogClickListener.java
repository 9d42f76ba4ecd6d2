/*
 * Handles button clicks in permission dialogs: some actions only dismiss the dialog, others send
 * the user to this app's system settings page, where permissions can be granted by hand.
 */
package app.ui2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dordero.ocr.textscanner.HomeActivity;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final HomeActivity homeActivity;

    public PermissionDialogClickListener(HomeActivity homeActivity, int action) {
        this.action = action;
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (action) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1:
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package URI makes the settings screen open on this app's own details.
                intent.setData(Uri.fromParts("package", homeActivity.getPackageName(), null));
                homeActivity.startActivity(intent);
                return;
            case 2:
                dialogInterface.dismiss();
                return;
            default:
                Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                settingsIntent.setData(Uri.fromParts("package", homeActivity.getPackageName(), null));
                homeActivity.startActivity(settingsIntent);
                return;
        }
    }
}

package home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dordero.ocr.textscanner.ui.home.HomeFragment;

/**
 * The buttons of HomeFragment's permission rationale dialogs: kinds 0, 2 and 4 are "Settings" and
 * open this app's system settings page, kinds 1, 3 and 5 are "cancel" and only dismiss.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final HomeFragment fragment;
    public final int kind;

    public DialogClickListener(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (kind % 2 == 1) {
            dialogInterface.dismiss();
            return;
        }
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", fragment.context.getPackageName(), null));
        fragment.startActivity(intent);
    }
}

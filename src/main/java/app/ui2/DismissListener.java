/*
 * Reacts to a dialog closing according to kind. Kinds 0 to 2 go on to CodeScan.showScanAd for the
 * owner; any other kind logs on a ResultActivity that the remove-ads dialog was dismissed.
 */
package app.ui2;

import android.content.DialogInterface;

import app.tasks.ActivityHost;

import com.dordero.ocr.textscanner.CodeScan;
import com.dordero.ocr.textscanner.ResultActivity;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    /**
     * Must be a CodeScan for kinds 0 to 2 and a ResultActivity otherwise, since onDismiss casts it
     * without a check.
     */
    public final ActivityHost owner;

    public DismissListener(ActivityHost owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                CodeScan.showScanAd((CodeScan) owner);
                return;
            case 1:
                CodeScan.showScanAd((CodeScan) owner);
                return;
            case 2:
                CodeScan.showScanAd((CodeScan) owner);
                return;
            default:
                ((ResultActivity) owner).analyticsLogger.logEvent("REMOVE_AD_DIALOG_DISMISS", "impulse remove ads dismissed");
                return;
        }
    }
}

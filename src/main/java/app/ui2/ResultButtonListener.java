/*
 * Handles the buttons of ResultActivity, with the action code given at construction choosing the
 * branch. It closes the save dialog, copies, shares or exports the result text, starts the
 * remove-ads purchase, or, for any other code, closes the remove-ads dialog. Copy, share and
 * export log an analytics event first. The interstitial is loaded before sharing or exporting, and
 * shown after a copy for free users.
 */
package app.ui2;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.dordero.ocr.textscanner.ResultActivity;
import permission.PermissionHelper;
import compat.ContextCompatHelper;

public final class ResultButtonListener implements View.OnClickListener {
    public final int action;
    public final ResultActivity activity;

    public ResultButtonListener(ResultActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.saveDialog.dismiss();
                break;
            case 1:
                // The event is logged before the empty check, so presses with no text are counted
                // too.
                activity.analyticsLogger.logEvent("TEXT_COPIED", "copy button pressed");
                if (activity.resultText.getText().toString().length() == 0) {
                    Toast.makeText(activity.getApplicationContext(), "No Text Found", 0).show();
                } else {
                    activity.vibrateDevice(activity);
                    ((ClipboardManager) activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("TextScan", activity.resultText.getText().toString()));
                    Toast.makeText(activity, "Copied to Clipboard", 0).show();
                    // The interstitial is shown only after a successful copy and only for a free
                    // user.
                    if (activity.purchaseManager.isFreeUser()) {
                        activity.showInterstitialAd();
                    }
                }
                break;
            case 2:
                activity.analyticsLogger.logEvent("TEXT_SHARED", "shared extracted text");
                // The ad starts loading before the text check, so it loads even when there is
                // nothing to share.
                activity.loadInterstitialAd();
                if (activity.resultText.getText().toString().length() == 0) {
                    Toast.makeText(activity, "No Text Found", 0).show();
                } else {
                    activity.vibrateDevice(activity);
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.TEXT", activity.resultText.getText().toString());
                    intent.setType("text/plain");
                    activity.startActivity(Intent.createChooser(intent, "Share"));
                }
                break;
            case 3:
                activity.analyticsLogger.logEvent("TEXT_EXPORT", "exporting text dialog started");
                activity.loadInterstitialAd();
                if (activity.resultText.getText().toString().isEmpty()) {
                    Toast.makeText(activity, "Nothing to Save", 0).show();
                } else if (Build.VERSION.SDK_INT >= 29) {
                    activity.showSaveDialog();
                } else if (ContextCompatHelper.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == -1) {
                    boolean showRationale = PermissionHelper.shouldShowRationale(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
                    // When a rationale is due, a dialog offers Settings (PermissionDialogListener
                    // action 1) or cancel (action 0). Otherwise the system prompt is requested
                    // with code 102, which identifies this request when the result comes back.
                    if (showRationale) {
                        new AlertDialog.Builder(activity).setTitle("Storage Permission Needed").setMessage("This permission is needed to export results to device. Please enable in settings.").setPositiveButton("Settings", new PermissionDialogListener(activity, 1)).setNegativeButton("cancel", new PermissionDialogListener(activity, 0)).create().show();
                    } else {
                        PermissionHelper.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 102);
                    }
                } else {
                    activity.showSaveDialog();
                }
                break;
            case 4:
                activity.analyticsLogger.logEvent("REMOVE_AD_DIALOG_PRESS", "impulse remove ads press!");
                // The product id is stored before buying. If the billing client is not ready, only
                // initBilling runs and this click starts no purchase flow.
                activity.billingController.state = "text_snap_soul_cloud_remove_ads";
                if (((BillingClient) activity.billingController.queue).isReady()) {
                    activity.billingController.purchaseProduct();
                } else {
                    activity.billingController.initBilling();
                }
                break;
            default:
                activity.removeAdDialog.dismiss();
                break;
        }
    }
}

package connection;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.dordero.ocr.textscanner.ui.MainActivity;

import app.libversion.AppHelper;

/**
 * ui.MainActivity's billing connection: once connected, the in-app purchases are queried (kind 27
 * hands each to handlePurchase); a lost connection is started again.
 */
public final class ConnectionListener implements BillingClientStateListener {
    public final MainActivity activity;
    public final int kind;

    public ConnectionListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSetupFinished(BillingResult result) {
        if (result.responseCode == 0) {
            activity.billingClient.queryPurchasesAsync("inapp", new AppHelper(activity, 27));
        }
    }

    @Override
    public final void onDisconnected() {
        activity.billingClient.startConnection(new ConnectionListener(activity, kind));
    }
}

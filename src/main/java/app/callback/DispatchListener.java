/*
 * Routes Google Play Billing callbacks through one class. As a connection listener for a
 * ResultFragment, it reconnects on disconnect and, once setup returns code 0, queries in-app
 * purchases with an AppHelper. As a purchase listener, kinds 0 and 1 pass any in-app purchases
 * found to an AppController. If there are none, they start a subscription query whose new listener
 * keeps this instance as target, and kinds 27 and 28 then walk back through it to the same
 * controller. Other kinds hand purchases to a HomeFragment.
 */
package app.callback;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.dordero.ocr.textscanner.ui.home.HomeFragment;
import com.dordero.ocr.textscanner.ui.result.ResultFragment;

import java.util.List;

import app.libversion.AppHelper;
import app.main.AppController;
import app.ui.host.MultiTypeHandler;

/**
 * One callback class for several billing flows; kind picks the branch in onPurchasesResult and
 * toString and decides what type target must be.
 */
public final class DispatchListener implements PurchasesResponseListener, BillingClientStateListener {
    public final int kind;
    public final Object target;

    /**
     * Nothing checks that target fits kind, so a mismatch shows up as a ClassCastException only
     * when a callback runs.
     */
    public DispatchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDisconnected() {
        ResultFragment fragment = (ResultFragment) target;
        int flags = ResultFragment.flags;
        // The fresh listener targets the same fragment, so its onSetupFinished repeats the in-app
        // query after reconnecting.
        fragment.billingClient.startConnection(new DispatchListener(fragment, 3));
    }

    @Override
    public final void onSetupFinished(BillingResult result) {
        // Any other response code ends the setup path with no query.
        if (result.responseCode == 0) {
            ((ResultFragment) target).billingClient.queryPurchases("inapp", new AppHelper(target, 0));
        }
    }

    @Override
    public final void onPurchasesResult(BillingResult result, List purchases) {
        int kind = this.kind;
        Object target = this.target;
        // Kinds 0 and 1 differ only in how the AppController is reached and the kind of the
        // subscription query's listener (27, 28), which hands found subscriptions to it; any other
        // kind treats target as a HomeFragment.
        switch (kind) {
            case 0:
                if (result.responseCode == 0) {
                    if (purchases.isEmpty()) {
                        Log.i("BILLING", "NO INAPP PURCHASES");
                        BillingClient billingClient = (BillingClient) ((AppController) ((MultiTypeHandler) target).target).queue;
                        String params = "subs";
                        // Passing this instead of the controller lets kind 27 reach the controller
                        // later through this.target.
                        DispatchListener listener = new DispatchListener(this, 27);
                        billingClient.getClass();
                        billingClient.queryPurchases(params, listener);
                    } else {
                        Log.i("BILLING", "INAPP PURCHASES FOUND");
                        ((AppController) ((MultiTypeHandler) target).target).processPurchases(purchases);
                    }
                }
                return;
            case 1:
                if (result.responseCode == 0) {
                    if (purchases.isEmpty()) {
                        Log.i("BILLING", "NO INAPP PURCHASES");
                        BillingClient billingClient = (BillingClient) ((AppController) target).queue;
                        String params = "subs";
                        DispatchListener listener = new DispatchListener(this, 28);
                        billingClient.getClass();
                        billingClient.queryPurchases(params, listener);
                    } else {
                        Log.i("BILLING", "INAPP PURCHASES FOUND");
                        ((AppController) target).processPurchases(purchases);
                    }
                }
                return;
            case 27:
            case 28:
                // A failed or empty subscription result is dropped silently.
                if (result.responseCode == 0 && !purchases.isEmpty()) {
                    // Example: a kind 1 listener with controller C finds no in-app purchases and
                    // creates listener(this, 28); if subscriptions come back, query.target is C
                    // and C.processPurchases receives them.
                    DispatchListener query = (DispatchListener) target;
                    ((AppController) (kind == 27 ? ((MultiTypeHandler) query.target).target : query.target)).processPurchases(purchases);
                }
                return;
            default:
                if (result.responseCode == 0) {
                    if (purchases.isEmpty()) {
                        // An empty list still turns the ads flag on.
                        new AppController(((HomeFragment) target).context, 13).setAdsEnabled(true);
                    } else {
                        // Each purchase goes to handlePurchase in list order.
                        for (Purchase purchase : (List<Purchase>) purchases) {
                            ((HomeFragment) target).handlePurchase(purchase);
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final String toString() {
        // Only kind 4 overrides the text, so a target String sku gives <sku>; other kinds fall
        // back to Object.toString.
        switch (kind) {
            case 4:
                return "<" + (String) target + '>';
            default:
                return super.toString();
        }
    }
}

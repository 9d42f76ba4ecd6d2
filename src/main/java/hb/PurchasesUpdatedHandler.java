/*
 * Receives purchase updates for HomeFragment and passes each purchase in order to its
 * handlePurchase, but only when the result code is OK (0) and the list is non-null.
 */
package hb;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.dordero.ocr.textscanner.ui.home.HomeFragment;

import java.util.List;

/**
 * HomeFragment's purchase updates: on OK each purchase goes to handlePurchase; other results are
 * dropped.
 */
public final class PurchasesUpdatedHandler implements PurchasesUpdatedListener {
    public final HomeFragment fragment;
    public final int kind;

    public PurchasesUpdatedHandler(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // The null check matters because the billing library can report OK with no list; kind is
        // not consulted.
        if (result.responseCode == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                fragment.handlePurchase(purchase);
            }
        }
    }
}

// Stand-in for Play Billing's PurchasesResponseListener, with the method name the code overrides.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onPurchasesResult(BillingResult result, List<?> purchases);
}

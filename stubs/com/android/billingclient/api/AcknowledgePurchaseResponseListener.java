// Stand-in for Play Billing's AcknowledgePurchaseResponseListener, with the method name the code overrides.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledged(BillingResult result);
}

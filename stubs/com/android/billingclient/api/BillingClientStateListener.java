// Stand-in for Play Billing's BillingClientStateListener, with the method names the code overrides.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onSetupFinished(BillingResult result);

    void onDisconnected();
}

// Stand-in for Play Billing's BillingClientStateListener under the name AppHelper implements.
package app.billing;

import com.android.billingclient.api.BillingClientStateListener;

public interface BillingStateListener extends BillingClientStateListener {
}

// Stand-in for Play Billing's PurchasesUpdatedListener under the name AppHelper implements.
package app.billing;

import com.android.billingclient.api.PurchasesUpdatedListener;

public interface BillingListener extends PurchasesUpdatedListener {
}

// Stand-in for Play Billing's PurchasesResponseListener under the name AppHelper implements.
package app.billing;

import com.android.billingclient.api.PurchasesResponseListener;

public interface PurchasesListener extends PurchasesResponseListener {
}

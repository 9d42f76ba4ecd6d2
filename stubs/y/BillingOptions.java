// Stand-in for Play Billing's PendingPurchasesParams under the name HomeFragment builds.
package y;

import com.android.billingclient.api.PendingPurchasesParams;

public class BillingOptions extends PendingPurchasesParams {
    public boolean pendingPurchases;
    public boolean secondaryFlag;
}

// Stand-in for Play Billing's PendingPurchasesParams under the name AppController builds.
package pending;

import com.android.billingclient.api.PendingPurchasesParams;

public class PendingPurchasesConfig extends PendingPurchasesParams {
    public boolean oneTimeProductsEnabled;
    public boolean otherPlansEnabled;
}

// Stand-in for Play Billing's PendingPurchasesParams under the name ui.MainActivity builds.
package options;

import com.android.billingclient.api.PendingPurchasesParams;

public class BillingOptions extends PendingPurchasesParams {
    public boolean oneTimeProductsEnabled;
    public boolean prepaidPlansEnabled;
}

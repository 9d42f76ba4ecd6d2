// Stand-in for Play Billing's internal table of error results.
package billing;

import com.android.billingclient.api.BillingResult;

public class BillingErrors {
    public static final BillingResult disconnected = new BillingResult(-1, "Service disconnected.");
}

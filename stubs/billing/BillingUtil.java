// Stand-in for Play Billing's internal log-event factory: an event is its type, reason and result.
package billing;

import com.android.billingclient.api.BillingResult;

public class BillingUtil {
    public static Object createEvent(int type, int reason, BillingResult result) {
        return new Object[]{type, reason, result};
    }
}

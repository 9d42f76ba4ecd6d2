// Stand-in for Play Billing's internal service connection of a BillingClient: hands a setup result to the client's state listener.
package billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public class BillingConnection {
    public final BillingClient client;
    private final BillingClientStateListener listener;

    public BillingConnection(BillingClient client, BillingClientStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    public void onResult(BillingResult result) {
        listener.onSetupFinished(result);
    }
}

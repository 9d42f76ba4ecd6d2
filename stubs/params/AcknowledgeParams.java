// Stand-in for Play Billing's AcknowledgePurchaseParams under the name ui.MainActivity builds.
package params;

import com.android.billingclient.api.AcknowledgePurchaseParams;

public class AcknowledgeParams extends AcknowledgePurchaseParams {
    public String purchaseToken;

    public AcknowledgeParams(int kind) {
    }
}

// Stand-in for Play Billing's AcknowledgePurchaseParams / QueryPurchasesParams builder under the name AppController uses: value is the purchase token or the product type.
package params;

import com.android.billingclient.api.AcknowledgePurchaseParams;

public class ParamsBuilder extends AcknowledgePurchaseParams {
    public String value;
    public String productType;

    public ParamsBuilder(int kind) {
    }

    public ParamsBuilder build() {
        productType = value;
        return this;
    }
}

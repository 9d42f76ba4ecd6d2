// Stand-in for Play Billing's BillingFlowParams and its builders: the products a purchase flow is for.
package com.android.billingclient.api;

import java.util.List;

/**
 * Holds the product list as given, without the checks of Play Billing's builders.
 */
public class BillingFlowParams {
    public final List<ProductDetailsParams> productDetailsParamsList;

    BillingFlowParams(List<ProductDetailsParams> list) {
        productDetailsParamsList = list;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private List<ProductDetailsParams> list;

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) {
            this.list = list;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(list);
        }
    }

    public static class ProductDetailsParams {
        public ProductDetails productDetails;
        public String offerToken;

        public static ProductDetailsParams.Builder newBuilder() {
            return new ProductDetailsParams.Builder();
        }

        public static class Builder {
            private final ProductDetailsParams params = new ProductDetailsParams();

            public Builder setProductDetails(ProductDetails productDetails) {
                params.productDetails = productDetails;
                return this;
            }

            public Builder setOfferToken(String offerToken) {
                params.offerToken = offerToken;
                return this;
            }

            /**
             * Returns the params even when no product details were set, which Play Billing's
             * builder rejects.
             */
            public ProductDetailsParams build() {
                return params;
            }
        }
    }
}

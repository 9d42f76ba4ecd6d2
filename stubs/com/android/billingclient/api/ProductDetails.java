// Stand-in for Play Billing's ProductDetails: the id and type of a product, with its price text (one-time offer) or its one subscription offer.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/**
 * Unlike Play Billing, the price text comes from the constructor rather than Play, and the offer
 * token is the product id plus ":offer".
 */
public class ProductDetails {
    private final String productId;
    private final String productType;
    private final String formattedPrice;

    public ProductDetails(String productId, String productType, String formattedPrice) {
        this.productId = productId;
        this.productType = productType;
        this.formattedPrice = formattedPrice;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return "inapp".equals(productType) ? new OneTimePurchaseOfferDetails() : null;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return "subs".equals(productType) ? Collections.singletonList(new SubscriptionOfferDetails()) : null;
    }

    public final class OneTimePurchaseOfferDetails {
        public String getFormattedPrice() {
            return formattedPrice;
        }
    }

    public final class SubscriptionOfferDetails {
        public String getOfferToken() {
            return productId + ":offer";
        }
    }
}

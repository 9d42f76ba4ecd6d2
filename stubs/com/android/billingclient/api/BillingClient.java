// Stand-in for Play Billing's BillingClient: connects, but the store answers unpaid (no purchases; a purchase flow ends user-cancelled). Only a test's own setTestPurchases call sets purchases.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import billing.ProductDetailsQuery;
import catalog.ProductBuilder;
import dg.ConsumeParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Play Billing, nothing reaches Google Play. Connecting succeeds at once, any feature
 * counts as supported, and each product gets the fixed price text. Every listener answer is posted
 * to the main looper.
 */
public class BillingClient {
    public static final String PRICE_TEXT = "US$4.99";
    private static List<Purchase> testPurchases = new ArrayList<>();

    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int connectionState;
    public Object service;
    private final PurchasesUpdatedListener listener;

    public BillingClient(PendingPurchasesParams params, Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests only: the purchases that queries and the next purchase flows report. */
    public static void setTestPurchases(List<Purchase> purchases) {
        testPurchases = new ArrayList<>(purchases);
    }

    private static BillingResult ok() {
        return new BillingResult(0, "");
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void startConnection(BillingClientStateListener stateListener) {
        connectionState = 2;
        post(() -> stateListener.onSetupFinished(ok()));
    }

    public void endConnection() {
        connectionState = 3;
    }

    public boolean isReady() {
        return connectionState == 2;
    }

    public void logEvent(Object event) {
    }

    public BillingResult isFeatureSupported(String feature) {
        return ok();
    }

    public void queryPurchases(String productType, PurchasesResponseListener responseListener) {
        List<Purchase> purchases = new ArrayList<>(testPurchases);
        post(() -> responseListener.onPurchasesResult(ok(), purchases));
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener responseListener) {
        queryPurchases(productType, responseListener);
    }

    public void queryProductDetails(ProductDetailsQuery query, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        for (Object item : query.productList) {
            ProductBuilder product = (ProductBuilder) item;
            details.add(new ProductDetails(product.productId, product.productType, PRICE_TEXT));
        }
        post(() -> responseListener.onProductDetailsResponse(ok(), details));
    }

    /** Shows nothing: the flow ends user-cancelled (1), or OK with a test's purchases. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<Purchase> purchases = testPurchases.isEmpty() ? null : new ArrayList<>(testPurchases);
        BillingResult result = purchases == null ? new BillingResult(1, "User canceled") : ok();
        post(() -> listener.onPurchasesUpdated(result, purchases));
        return ok();
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        post(() -> responseListener.onAcknowledged(ok()));
    }

    public void consumeAsync(ConsumeParams params, AcknowledgePurchaseResponseListener responseListener) {
        post(() -> responseListener.onAcknowledged(ok()));
    }
}

package app.main

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener

// Opens the purchase flow for the product that AppController.purchaseProduct asked the details of.
class ProductDetailsListener(val controller: AppController) : ProductDetailsResponseListener {

    override fun onProductDetailsResponse(result: BillingResult, productDetails: List<ProductDetails>) {
        if (result.responseCode != 0 || productDetails.isEmpty()) return
        val details = productDetails[0]
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        // A subscription is bought through one of its offers.
        details.subscriptionOfferDetails?.let { params.setOfferToken(it[0].offerToken) }
        val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build())).build()
        (controller.queue as BillingClient).launchBillingFlow(controller.target as Activity, flowParams)
    }
}

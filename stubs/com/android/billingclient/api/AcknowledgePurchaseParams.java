// Stand-in for Play Billing's AcknowledgePurchaseParams: the base of the acknowledge parameters the code builds under its own names.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
}

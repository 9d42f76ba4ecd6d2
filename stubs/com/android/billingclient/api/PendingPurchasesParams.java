// Stand-in for Play Billing's PendingPurchasesParams: the base of the pending-purchases options the code builds under its own names.
package com.android.billingclient.api;

public class PendingPurchasesParams {
}

// Stand-in for Play Billing's BillingResult: a response code (0 OK, 1 user cancelled, -1 disconnected ...) and a debug message.
package com.android.billingclient.api;

public class BillingResult {
    public final int responseCode;
    public final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}

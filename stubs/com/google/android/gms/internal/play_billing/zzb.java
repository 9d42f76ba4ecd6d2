// Stand-in for Play Billing's internal logger/result helper (obfuscated name zzb).
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.util.Log;

import com.android.billingclient.api.BillingResult;

public final class zzb {
    /** The billing result an activity's result intent carries (6, error, without an intent). */
    public static BillingResult zze(Intent intent, String tag) {
        if (intent == null || intent.getExtras() == null) {
            return new BillingResult(6, "Got null intent!");
        }
        return new BillingResult(intent.getIntExtra("RESPONSE_CODE", 6), intent.getStringExtra("DEBUG_MESSAGE"));
    }

    public static void zzk(String tag, String message) {
        Log.w(tag, message);
    }
}

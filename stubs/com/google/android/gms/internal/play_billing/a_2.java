// Stands in for an obfuscated Play Billing internal helper that the decompiled code calls before `throw null`.
package com.google.android.gms.internal.play_billing;

public final class a_2 {
    public static void t(Object value) {
    }
}

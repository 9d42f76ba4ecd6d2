// Stand-in for the obfuscated parameter null-check helper (u21) that the Room code calls: a null argument throws, naming the parameter.
package com.google.android.gms.internal.ads;

public final class u21 {
    public static void m(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}

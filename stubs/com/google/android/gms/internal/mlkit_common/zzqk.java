// Stands in for ML Kit's internal usage-logger registry.
package com.google.android.gms.internal.mlkit_common;

public class zzqk {
    public static zzpz zzb(String name) {
        return new zzpz();
    }
}

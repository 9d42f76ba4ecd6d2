// Stands in for ML Kit's internal usage logger (vision-common); it logs nothing.
package com.google.android.gms.internal.mlkit_vision_common;

public class zzms {
    public static zzms zzb(String name) {
        return new zzms();
    }
}

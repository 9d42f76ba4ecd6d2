// Stands in for ML Kit's internal input-image logging call; it does nothing.
package com.google.android.gms.internal.mlkit_vision_common;

public class zzmu {
    public static void zza(zzms logger, int format, int source, long elapsedRealtime, int height, int width, int byteCount, int rotation) {
    }
}

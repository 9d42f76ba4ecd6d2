// Stands in for ML Kit's internal one-method mapping function interface.
package com.google.android.gms.internal.mlkit_vision_text_common;

public interface zzu<A, B> {
    B zza(A value);
}

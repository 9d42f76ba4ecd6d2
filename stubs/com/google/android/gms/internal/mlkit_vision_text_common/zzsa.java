// Stands in for ML Kit's internal recognized text-block record.
package com.google.android.gms.internal.mlkit_vision_text_common;

public class zzsa {
}

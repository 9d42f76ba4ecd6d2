// Stands in for ML Kit's internal usage logger (common); it logs nothing.
package com.google.android.gms.internal.mlkit_common;

public class zzpz {
}

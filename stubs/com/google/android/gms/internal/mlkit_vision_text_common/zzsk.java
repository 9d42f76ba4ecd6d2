// Stands in for ML Kit's internal recognized text-line record (text, box, corner points, elements, symbols).
package com.google.android.gms.internal.mlkit_vision_text_common;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

public class zzsk {
    public String text;
    public Rect box;
    public List<Point> points;

    public String zzd() {
        return text;
    }

    public Rect zzc() {
        return box;
    }

    public List<Point> zze() {
        return points;
    }

    public List<Object> zzb() {
        return java.util.Collections.emptyList();
    }

    public List<Object> zza() {
        return java.util.Collections.emptyList();
    }
}

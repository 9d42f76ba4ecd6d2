/*
 * Bare holder of public mutable fields: a byte array, offset, length, long timestamp and a zbcr.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbcr;

public final class FrameData {
    public byte[] data;
    public int offset;
    public int length;
    public long timestampUs;
    public zbcr info;
}

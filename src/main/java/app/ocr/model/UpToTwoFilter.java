/*
 * Predicate whose zba accepts exactly 0, 1 and 2, rejecting negatives and anything above 2.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuo;

public final class UpToTwoFilter implements zbuo {
    public static final UpToTwoFilter INSTANCE = new UpToTwoFilter();
    @Override
    public final boolean zba(int v) {
        return v == 0 || v == 1 || v == 2;
    }
}

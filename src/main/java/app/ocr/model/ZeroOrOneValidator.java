/*
 * Predicate whose zba returns true for exactly 0 and 1 and false for every other int.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuo;

public final class ZeroOrOneValidator implements zbuo {
    public static final ZeroOrOneValidator INSTANCE = new ZeroOrOneValidator();
    @Override
    public final boolean zba(int v) {
        return v == 0 || v == 1;
    }
}

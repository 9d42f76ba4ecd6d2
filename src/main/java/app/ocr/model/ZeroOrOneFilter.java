/*
 * Predicate whose zba accepts only 0 and 1; TextBlockMessage places its instance in the zbA
 * arguments.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuo;

public final class ZeroOrOneFilter implements zbuo {
    public static final ZeroOrOneFilter INSTANCE = new ZeroOrOneFilter();
    @Override
    public final boolean zba(int v) {
        return v == 0 || v == 1;
    }
}

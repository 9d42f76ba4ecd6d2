/*
 * Accepts only 0 through 3 via one shared INSTANCE, which LanguageOptions lists in its field
 * table; 3 passes here though LevelVerifier rejects it, and 4 fails.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuo;

public final class OptionVerifier implements zbuo {
    public static final OptionVerifier INSTANCE = new OptionVerifier();

    @Override
    public final boolean zba(int i) {
        switch (i) {
            case 0:
            case 1:
            case 2:
            case 3:
                return true;
            default:
                return false;
        }
    }
}

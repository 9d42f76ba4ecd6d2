/*
 * Accepts an int only when it is 0, 1 or 2, so zba(3) or zba(-1) returns false.
 * TextRecognitionOptions places the shared INSTANCE in its field table.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuo;

public final class TextTypeValidator implements zbuo {
    public static final TextTypeValidator INSTANCE = new TextTypeValidator();

    @Override
    public final boolean zba(int value) {
        switch (value) {
            case 0:
            case 1:
            case 2:
                return true;
            default:
                return false;
        }
    }
}

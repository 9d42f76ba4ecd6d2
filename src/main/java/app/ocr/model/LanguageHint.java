/*
 * Single language-hint message with a string field and a bitField0 word, registered with zbuk.zbD
 * through its shared default instance. zbb returns ResultBuilder(2) as its builder and otherwise
 * follows the same operation table as the other messages in this package.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class LanguageHint extends zbuk implements zbvy {
    private static final LanguageHint DEFAULT_INSTANCE = new LanguageHint();
    private int bitField0;
    private String language;

    public LanguageHint() {
        // language is set here, so it is non-null on a fresh instance and on DEFAULT_INSTANCE.
        this.language = "";
    }

    static {
        zbuk.zbD(LanguageHint.class, DEFAULT_INSTANCE);
    }

    public static LanguageHint getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }


    // Message runtime dispatch: (operation - 1) selects the requested action.
    @Override
    public final Object zbb(int operation, Object input, Object extra) {
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] fields = {"", ""};
                return zbuk.zbA(DEFAULT_INSTANCE, "", fields);
            case 3:
                return new LanguageHint();
            case 4:
                return new ResultBuilder(2);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}

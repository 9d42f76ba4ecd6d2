/*
 * Wraps one LanguageHint in a message with a bitField0 word. A shared default instance is
 * registered via zbuk.zbD and exposed through getDefaultInstance. With no explicit constructor,
 * hints starts as null and bitField0 as 0.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class LanguageHints extends zbuk implements zbvy {
    private static final LanguageHints DEFAULT_INSTANCE = new LanguageHints();
    private int bitField0;
    private LanguageHint hints;

    static {
        zbuk.zbD(LanguageHints.class, DEFAULT_INSTANCE);
    }

    public static LanguageHints getDefaultInstance() {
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
                return new LanguageHints();
            case 4:
                // The builder is ResultBuilder(1), while LanguageHint uses ResultBuilder(2). The
                // other cases return the byte 1, null, a new instance or DEFAULT_INSTANCE.
                return new ResultBuilder(1);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}

/*
 * Holds a zbajk, a language tag string, two ints and a flags int, sharing one default instance
 * registered via zbuk.zbD. Its zbb follows the same one-based selector as the sibling classes,
 * except that the builder branch returns a TextMessageBuilder rather than a ModelBuilder.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbajk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class LanguageInfoMessage extends zbuk implements zbvy {
    private static final LanguageInfoMessage DEFAULT_INSTANCE;

    static {
        LanguageInfoMessage defaultInstance = new LanguageInfoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        zbuk.zbD(LanguageInfoMessage.class, defaultInstance);
    }

    private zbajk options;
    private String languageTag = "";
    private int confidence;
    /**
     * Starts at 93 rather than 0, so every new instance and the default instance carry that value
     * until it is changed.
     */
    private int maxLength = 93;
    private int flags;

    public static LanguageInfoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object zbb(int arg, Object input, Object extra) {
        int tag = arg - 1;
        switch (tag) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] args = {"", "", "", "", ""};
                return zbuk.zbA(DEFAULT_INSTANCE, "", args);
            }
            case 3: {
                return new LanguageInfoMessage();
            }
            case 4: {
                return new app.ocr.model.TextMessageBuilder(LanguageInfoMessage.getDefaultInstance());
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }
}

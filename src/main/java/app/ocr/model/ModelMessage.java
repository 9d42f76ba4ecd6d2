/*
 * Holds a LanguageInfoMessage header, an int version, a zbdg and a flags int, with a shared
 * default instance registered via zbuk.zbD. It has no getDefaultInstance accessor, so its own
 * builder branch reads DEFAULT_INSTANCE directly.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbdg;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ModelMessage extends zbuk implements zbvy {
    private static final ModelMessage DEFAULT_INSTANCE;

    static {
        ModelMessage defaultInstance = new ModelMessage();
        DEFAULT_INSTANCE = defaultInstance;
        zbuk.zbD(ModelMessage.class, defaultInstance);
    }

    private LanguageInfoMessage header;
    private int version;
    private zbdg source;
    private int flags;

    @Override
    public final Object zbb(int arg, Object input, Object extra) {
        int tag = arg - 1;
        switch (tag) {
            case 0:
                return (byte) 1;
            case 2: {
                // ZeroOrOneMatcher.INSTANCE, which accepts only 0 and 1, sits third among the five
                // entries handed to zbA.
                Object[] args = {"", "", ZeroOrOneMatcher.INSTANCE, "", ""};
                return zbuk.zbA(DEFAULT_INSTANCE, "", args);
            }
            case 3: {
                return new ModelMessage();
            }
            case 4: {
                return new app.ocr.model.ModelBuilder(ModelMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }
}

/*
 * Carries a count, a locale string, a version and flags, and dispatches zbb like the other model
 * messages. Its field table includes OptionVerifier.INSTANCE, whose zba accepts only 0 through 3.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class LanguageOptions extends zbuk implements zbvy {
    private static final LanguageOptions DEFAULT_INSTANCE = new LanguageOptions();
    private int count_;
    private String locale_ = "";
    /**
     * This starts at 2 rather than zero, both on the default instance and on every instance made
     * for op 4, since field initializers run in each constructor.
     */
    private int version_ = 2;
    private int flags_;

    static {
        zbuk.zbD(LanguageOptions.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object zbb(int op, Object arg0, Object arg1) {
        switch (op - 1) {
            case 0: return (byte) 1;
            case 2: {
                Object[] objects = {"", "", OptionVerifier.INSTANCE, "", ""};
                return zbuk.zbA(DEFAULT_INSTANCE, "", objects);
            }
            case 3: return new LanguageOptions();
            // The builder is seeded with this class's own default instance.
            case 4: return new ModelBuilder(DEFAULT_INSTANCE);
            case 5: return DEFAULT_INSTANCE;
            default: return null;
        }
    }
}

/*
 * Holds an untyped rawValue, a flags int and a zbut from zbuk.zby(), with a shared default
 * instance registered via zbuk.zbD. Like DetectionMessage, it caches a byte that zbb returns for
 * arg 1 and overwrites on unmatched args.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbaeb;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class TextSpanMessage extends zbuk implements zbvy {
    private static final TextSpanMessage DEFAULT_INSTANCE;

    static {
        TextSpanMessage defaultInstance = new TextSpanMessage();
        DEFAULT_INSTANCE = defaultInstance;
        zbuk.zbD(TextSpanMessage.class, defaultInstance);
    }

    private Object rawValue;
    private int flags = 0;
    /**
     * zbb stores only 0 or 1, never 2, so a 2 marks an instance where the fallback has not run.
     */
    private byte memoizedIsInitialized = 2;
    private zbut entries = zbuk.zby();

    public static TextSpanMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object zbb(int arg, Object input, Object extra) {
        int tag = arg - 1;
        switch (tag) {
            case 0:
                return memoizedIsInitialized;
            case 2: {
                Object[] args = {"", "", "", zbaeb.class};
                return zbuk.zbA(DEFAULT_INSTANCE, "", args);
            }
            case 3: {
                return new TextSpanMessage();
            }
            case 4: {
                return new app.ocr.model.ModelBuilder(TextSpanMessage.getDefaultInstance());
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        // Reached for arg 2 and any arg outside 1 and 3 to 6: a null input stores 0 and any other
        // input stores 1.
        memoizedIsInitialized = input == null ? (byte) 0 : 1;
        return null;
    }
}

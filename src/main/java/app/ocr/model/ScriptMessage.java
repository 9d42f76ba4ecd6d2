/*
 * Holds a zbajk, a name string, a LanguageHints script, an isRtl boolean and a flags int, sharing
 * one default instance registered via zbuk.zbD. zbb dispatches on arg minus one; its builder
 * branch, arg 5, returns a TextMessageBuilder seeded with the default instance.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbajk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ScriptMessage extends zbuk implements zbvy {
    private static final ScriptMessage DEFAULT_INSTANCE;

    static {
        ScriptMessage defaultInstance = new ScriptMessage();
        DEFAULT_INSTANCE = defaultInstance;
        zbuk.zbD(ScriptMessage.class, defaultInstance);
    }

    private zbajk options;
    private String name = "";
    private LanguageHints script;
    private boolean isRtl;
    private int flags;

    public static ScriptMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object zbb(int arg, Object input, Object extra) {
        // Worked example: arg 6 gives tag 5 and returns the shared instance, while arg 2 matches
        // no case and returns null.
        int tag = arg - 1;
        switch (tag) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] args = {"", "", "", "", ""};
                return zbuk.zbA(DEFAULT_INSTANCE, "", args);
            }
            case 3: {
                return new ScriptMessage();
            }
            case 4: {
                return new app.ocr.model.TextMessageBuilder(ScriptMessage.getDefaultInstance());
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }
}

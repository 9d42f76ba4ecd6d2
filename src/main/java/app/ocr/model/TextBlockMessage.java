/*
 * Holds a zbajk layout, a text string, three ints and a valid boolean, with one default instance
 * registered via zbuk.zbD. No public accessor exposes that instance; zbb returns it for arg 6 and
 * seeds a TextMessageBuilder with it for arg 5.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbajk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class TextBlockMessage extends zbuk implements zbvy {
    private static final TextBlockMessage DEFAULT_INSTANCE;

    static {
        TextBlockMessage defaultInstance = new TextBlockMessage();
        DEFAULT_INSTANCE = defaultInstance;
        zbuk.zbD(TextBlockMessage.class, defaultInstance);
    }

    private zbajk layout;
    private String text = "";
    private int score;
    private int flags;
    private int count;
    private boolean valid;

    @Override
    public final Object zbb(int arg, Object input, Object extra) {
        int tag = arg - 1;
        switch (tag) {
            case 0:
                return (byte) 1;
            case 2: {
                // The last of the seven entries is ZeroOrOneFilter.INSTANCE, which accepts only 0
                // and 1.
                Object[] args = {"", "", "", "", "", "", app.ocr.model.ZeroOrOneFilter.INSTANCE};
                return zbuk.zbA(DEFAULT_INSTANCE, "", args);
            }
            case 3: {
                return new TextBlockMessage();
            }
            case 4: {
                return new app.ocr.model.TextMessageBuilder(TextBlockMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }
}

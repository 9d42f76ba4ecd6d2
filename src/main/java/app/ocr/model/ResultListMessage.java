/*
 * Holds one zbut items field from zbuk.zby() and a shared default instance registered via
 * zbuk.zbD. Its zbA argument array pairs a string with PayloadMessage.class, and zbb otherwise
 * follows the one-based selector used by the sibling classes.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ResultListMessage extends zbuk implements zbvy {
    private static final ResultListMessage DEFAULT_INSTANCE;

    static {
        ResultListMessage defaultInstance = new ResultListMessage();
        DEFAULT_INSTANCE = defaultInstance;
        zbuk.zbD(ResultListMessage.class, defaultInstance);
    }

    private zbut items = zbuk.zby();

    public static ResultListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object zbb(int arg, Object input, Object extra) {
        int tag = arg - 1;
        switch (tag) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] args = {"", PayloadMessage.class};
                return zbuk.zbA(DEFAULT_INSTANCE, "", args);
            }
            case 3: {
                return new ResultListMessage();
            }
            case 4:
                // Unlike the sibling classes, this builder is built from a fixed int and null
                // instead of the default instance.
                return new app.ocr.model.ModelBuilder(26, null);
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }
}

/*
 * Holds zbel, zbei and zbef references plus an int flags field, sharing one default instance built
 * in the static block and handed to zbuk.zbD. Callers drive zbb with an int selector to get a
 * constant byte, a zbA result, a fresh instance, a ModelBuilder or the default instance.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbef;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbei;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbel;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ConfigMessage extends zbuk implements zbvy {
    private static final ConfigMessage DEFAULT_INSTANCE;

    static {
        ConfigMessage defaultInstance = new ConfigMessage();
        // Assigned before zbD runs, so DEFAULT_INSTANCE is already non-null for any read during or
        // after that call.
        DEFAULT_INSTANCE = defaultInstance;
        zbuk.zbD(ConfigMessage.class, defaultInstance);
    }

    private zbel recognizer;
    private zbei limits;
    private int flags;
    private zbef detector;

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object zbb(int arg, Object input, Object extra) {
        // Selector is one-based: arg 4 gives tag 3 and a new instance, while arg 2 or anything
        // above 6 falls through to null.
        int tag = arg - 1;
        switch (tag) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] args = {"", "", "", ""};
                return zbuk.zbA(DEFAULT_INSTANCE, "", args);
            }
            case 3: {
                return new ConfigMessage();
            }
            case 4: {
                return new app.ocr.model.ModelBuilder(ConfigMessage.getDefaultInstance());
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }
}

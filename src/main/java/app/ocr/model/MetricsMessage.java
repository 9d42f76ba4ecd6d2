/*
 * Holds a zbut obtained from zbuk.zby(), a flags int and a long duration, with one shared default
 * instance registered via zbuk.zbD. zbb maps arg 1 to a constant byte, 3 to the zbA result, 4 to a
 * new instance, 5 to a ModelBuilder and 6 to the default instance; other values return null.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class MetricsMessage extends zbuk implements zbvy {
    private static final MetricsMessage DEFAULT_INSTANCE;

    static {
        MetricsMessage defaultInstance = new MetricsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        zbuk.zbD(MetricsMessage.class, defaultInstance);
    }

    /**
     * Set per instance from zbuk.zby() at construction, including for the default instance built
     * in the static block.
     */
    private zbut events = zbuk.zby();
    private int flags;
    private long durationMs;

    public static MetricsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object zbb(int arg, Object input, Object extra) {
        int tag = arg - 1;
        switch (tag) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] args = {"", "", ""};
                return zbuk.zbA(DEFAULT_INSTANCE, "", args);
            }
            case 3: {
                return new MetricsMessage();
            }
            case 4: {
                return new app.ocr.model.ModelBuilder(MetricsMessage.getDefaultInstance());
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }
}

/*
 * Holds a float threshold, a long timestamp and flags, registered as the default instance at class
 * load, with zbb dispatch and a ModelBuilder seeded from that default.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ThresholdConfig extends zbuk implements zbvy {
    private static final ThresholdConfig DEFAULT_INSTANCE = new ThresholdConfig();
    /**
     * The default instance and each op 4 instance report 0.5f, not 0, until the value is changed.
     */
    private float threshold_ = 0.5f;
    private long timestamp_;
    private int flags_;

    public static ThresholdConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // This follows the DEFAULT_INSTANCE assignment, so zbD never sees null.
        zbuk.zbD(ThresholdConfig.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object zbb(int op, Object arg0, Object arg1) {
        switch (op - 1) {
            case 0: return (byte) 1;
            case 2: {
                Object[] objects = {"", "", ""};
                return zbuk.zbA(DEFAULT_INSTANCE, "", objects);
            }
            case 3: return new ThresholdConfig();
            case 4: return new ModelBuilder(DEFAULT_INSTANCE);
            case 5: return DEFAULT_INSTANCE;
            default: return null;
        }
    }
}

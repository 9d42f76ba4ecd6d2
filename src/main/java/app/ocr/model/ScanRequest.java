/*
 * Holds one config_ object with its configCase_ selector, and lists MetricsMessage.class and
 * FrameMetadata.class in its field table. A default instance is registered at class load. zbb
 * returns a new ScanRequest, a ResultBuilder seeded with the default, or the default itself, and
 * null for unhandled codes.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ScanRequest extends zbuk implements zbvy {
    private static final ScanRequest DEFAULT_INSTANCE = new ScanRequest();
    /**
     * With no initializer, config_ is null and configCase_ is 0 until something assigns them.
     */
    private Object config_;
    private int configCase_ = 0;

    public static ScanRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        zbuk.zbD(ScanRequest.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object zbb(int op, Object arg0, Object arg1) {
        switch (op - 1) {
            case 0: return (byte) 1;
            case 2: {
                Object[] objects = {"", "", MetricsMessage.class, FrameMetadata.class};
                return zbuk.zbA(DEFAULT_INSTANCE, "", objects);
            }
            case 3: return new ScanRequest();
            case 4: return new ResultBuilder(DEFAULT_INSTANCE);
            case 5: return DEFAULT_INSTANCE;
            default: return null;
        }
    }
}

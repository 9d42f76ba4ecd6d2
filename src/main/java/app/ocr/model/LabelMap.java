/*
 * Label map message holding a single labels collection, with one default instance registered
 * through zbuk.zbD at class load and exposed by getDefaultInstance. Its zbb dispatch puts
 * TimeRange.class in the field table passed to zbuk.zbA, tying this message to TimeRange.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class LabelMap extends zbuk implements zbvy {
    private static final LabelMap DEFAULT_INSTANCE = new LabelMap();
    private zbut labels;

    public LabelMap() {
        // labels is filled from zbuk.zby() for every new instance, DEFAULT_INSTANCE included.
        this.labels = zbuk.zby();
    }

    static {
        zbuk.zbD(LabelMap.class, DEFAULT_INSTANCE);
    }

    public static LabelMap getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }


    // Message runtime dispatch: (operation - 1) selects the requested action.
    @Override
    public final Object zbb(int operation, Object input, Object extra) {
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] fields = {"", TimeRange.class};
                String format = "";
                return zbuk.zbA(DEFAULT_INSTANCE, format, fields);
            case 3:
                return new LabelMap();
            case 4:
                // The builder here is GeneratedBuilder(20, 0), not one seeded with the default
                // instance as in FrameMetadata.
                return new GeneratedBuilder(20, 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}

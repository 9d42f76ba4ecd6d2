/*
 * Time range message with start and end microsecond longs and a bitField0 word, referenced by
 * LabelMap's field table. One default instance is registered with zbuk.zbD at class load and
 * exposed by getDefaultInstance.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class TimeRange extends zbuk implements zbvy {
    private static final TimeRange DEFAULT_INSTANCE = new TimeRange();
    private int bitField0;
    private long startMicros;
    private long endMicros;

    static {
        zbuk.zbD(TimeRange.class, DEFAULT_INSTANCE);
    }

    public static TimeRange getDefaultInstance() {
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
                Object[] fields = {"", "", ""};
                return zbuk.zbA(DEFAULT_INSTANCE,
                        "", fields);
            case 3:
                return new TimeRange();
            case 4:
                // The builder is GeneratedBuilder(19, 0). A new instance's fields start at 0, and
                // startMicros is not checked against endMicros anywhere in this class.
                return new GeneratedBuilder(19, 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}

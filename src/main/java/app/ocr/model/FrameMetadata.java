/*
 * Frame metadata message with a bitField0 word, a microsecond timestamp and an entries collection.
 * One shared default instance is registered with zbuk.zbD at class load. getDefaultInstance
 * returns that instance, and zbb seeds its GeneratedBuilder from it for operation 5.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class FrameMetadata extends zbuk implements zbvy {
    private static final FrameMetadata DEFAULT_INSTANCE = new FrameMetadata();
    private int bitField0;
    private long timestampMicros;
    private zbut entries;

    public FrameMetadata() {
        // entries gets its value from zbuk.zby() at construction instead of staying at the Java
        // default, while timestampMicros and bitField0 start at 0.
        this.entries = zbuk.zby();
    }

    static {
        zbuk.zbD(FrameMetadata.class, DEFAULT_INSTANCE);
    }

    public static FrameMetadata getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }


    // Message runtime dispatch: (operation - 1) selects the requested action.
    @Override
    public final Object zbb(int operation, Object input, Object extra) {
        // Operation 1 returns the constant byte 1 whatever the field contents. Operation 2 and
        // anything outside 1 to 6 return null.
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] fields = {"", "", ""};
                return zbuk.zbA(DEFAULT_INSTANCE, "", fields);
            case 3:
                return new FrameMetadata();
            case 4:
                return new GeneratedBuilder(getDefaultInstance());
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}

/*
 * Holds a zblo, a label string, a boolean, an int flags value and a zbny, with one shared default
 * instance registered through zbuk.zbD. Other classes here answer tag 0 with a constant; this one
 * caches a byte that zbb returns for arg 1 and rewrites on any unmatched arg.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zblo;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbny;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class DetectionMessage extends zbuk implements zbvy {
    private static final DetectionMessage DEFAULT_INSTANCE;

    static {
        DetectionMessage defaultInstance = new DetectionMessage();
        DEFAULT_INSTANCE = defaultInstance;
        zbuk.zbD(DetectionMessage.class, defaultInstance);
    }

    private zblo bounds;
    private String label = "";
    private boolean hasAngle;
    private int flags;
    private zbny polygon;
    /**
     * Starts at 2, a value the fallback branch never writes, so 2 shows that branch has not yet
     * run on this instance.
     */
    private byte memoizedIsInitialized = 2;

    public static DetectionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object zbb(int arg, Object input, Object extra) {
        int tag = arg - 1;
        switch (tag) {
            case 0:
                return memoizedIsInitialized;
            case 2: {
                Object[] args = {"", "", "", "", ""};
                return zbuk.zbA(DEFAULT_INSTANCE, "", args);
            }
            case 3: {
                return new DetectionMessage();
            }
            case 4: {
                return new app.ocr.model.ModelBuilder(DetectionMessage.getDefaultInstance());
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        // Reached for arg 2 or any arg outside 1 and 3 to 6: a null input stores 0, any other
        // input stores 1, and the call returns null.
        memoizedIsInitialized = input == null ? (byte) 0 : 1;
        return null;
    }
}

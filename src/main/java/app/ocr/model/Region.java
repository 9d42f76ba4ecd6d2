/*
 * Holds a points list, flags and a name, and lists PageInfo.class in the field table it passes to
 * zbA. One default instance is registered at load. zbb returns it for op 6, a new Region for op 4,
 * a ModelBuilder seeded with it for op 5, and null otherwise.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class Region extends zbuk implements zbvy {
    private static final Region DEFAULT_INSTANCE = new Region();
    private zbut points_ = zbuk.zby();
    private int flags_;
    private String name_ = "";

    public static Region getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        zbuk.zbD(Region.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object zbb(int op, Object arg0, Object arg1) {
        switch (op - 1) {
            case 0: return (byte) 1;
            case 2: {
                Object[] objects = {"", "", PageInfo.class, ""};
                return zbuk.zbA(DEFAULT_INSTANCE, "", objects);
            }
            case 3: return new Region();
            case 4: return new ModelBuilder(DEFAULT_INSTANCE);
            case 5: return DEFAULT_INSTANCE;
            default: return null;
        }
    }
}

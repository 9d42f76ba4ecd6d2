/*
 * Models a kind, two repeated lists and flags, and registers one default instance at class load.
 * zbb returns a new object, a ResultBuilder seeded with that default, or the default itself. The
 * field table passed to zbA lists zbiy.class alongside its entries.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbiy;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class LayoutResult extends zbuk implements zbvy {
    private static final LayoutResult DEFAULT_INSTANCE = new LayoutResult();
    private int kind_;
    /**
     * Both lists are filled from zbuk.zby() in each constructor, including the one that builds
     * DEFAULT_INSTANCE.
     */
    private zbut points_ = zbuk.zby();
    private zbut labels_ = zbuk.zby();
    private int flags_;

    public static LayoutResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // This runs after DEFAULT_INSTANCE is assigned, so zbD receives the real instance and not
        // null.
        zbuk.zbD(LayoutResult.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object zbb(int op, Object arg0, Object arg1) {
        switch (op - 1) {
            case 0: return (byte) 1;
            case 2: {
                Object[] objects = {"", "", zbiy.class, "", ""};
                return zbuk.zbA(DEFAULT_INSTANCE, "", objects);
            }
            case 3: return new LayoutResult();
            case 4: return new ResultBuilder(DEFAULT_INSTANCE);
            case 5: return DEFAULT_INSTANCE;
            default: return null;
        }
    }
}

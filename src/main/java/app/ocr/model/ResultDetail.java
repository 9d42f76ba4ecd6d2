/*
 * Holds a label, a tags list, a valid flag and a flags int, with one default instance registered
 * at class load. zbb gives a new ResultDetail for op 4, and for op 5 a ResultBuilder built with
 * code 8, which selects this class's own default. ParagraphSet names this class in its field
 * table.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ResultDetail extends zbuk implements zbvy {
    private static final ResultDetail DEFAULT_INSTANCE = new ResultDetail();
    private String label_ = "";
    private zbut tags_ = zbuk.zby();
    /**
     * This is false on every new instance, since it has no initializer.
     */
    private boolean valid_;
    private int flags_;

    public static ResultDetail getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        zbuk.zbD(ResultDetail.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object zbb(int op, Object arg0, Object arg1) {
        switch (op - 1) {
            case 0: return (byte) 1;
            case 2: {
                Object[] objects = {"", "", "", ""};
                return zbuk.zbA(DEFAULT_INSTANCE, "", objects);
            }
            case 3: return new ResultDetail();
            case 4: return new ResultBuilder(8, 0);
            case 5: return DEFAULT_INSTANCE;
            default: return null;
        }
    }
}

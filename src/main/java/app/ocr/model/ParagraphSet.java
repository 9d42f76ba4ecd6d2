/*
 * Keeps a repeated paragraphs_ list whose field table names ResultDetail.class, and registers one
 * default instance at class load. zbb returns a new set, a builder, or the default.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ParagraphSet extends zbuk implements zbvy {
    private static final ParagraphSet DEFAULT_INSTANCE = new ParagraphSet();
    private zbut paragraphs_ = zbuk.zby();

    public static ParagraphSet getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        zbuk.zbD(ParagraphSet.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object zbb(int op, Object arg0, Object arg1) {
        switch (op - 1) {
            case 0: return (byte) 1;
            case 2: {
                Object[] objects = {"", ResultDetail.class};
                return zbuk.zbA(DEFAULT_INSTANCE, "", objects);
            }
            case 3: return new ParagraphSet();
            // 7 is not 8, so ResultBuilder seeds itself with ParagraphSet's default; ResultDetail
            // passes 8 to get its own.
            case 4: return new ResultBuilder(7, 0);
            case 5: return DEFAULT_INSTANCE;
            default: return null;
        }
    }
}

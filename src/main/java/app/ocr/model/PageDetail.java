/*
 * Holds a text string, tag and box lists, a zbmm metadata value, a zbbe source value, a word list
 * and flags, with a shared default instance registered at class load. zbb answers a new
 * PageDetail, a ResultBuilder seeded with the default, or the default itself. Unhandled codes give
 * null.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbbe;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbmm;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class PageDetail extends zbuk implements zbvy {
    private static final PageDetail DEFAULT_INSTANCE = new PageDetail();
    private String text_ = "";
    private zbut tags_ = zbuk.zby();
    private zbut boxes_ = zbuk.zby();
    /**
     * Neither object field has an initializer, so both stay null on the default instance and on
     * each new instance until something assigns them.
     */
    private zbmm metadata_;
    private zbbe source_;
    private zbut words_ = zbuk.zby();
    private int flags_;

    public static PageDetail getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // This comes after DEFAULT_INSTANCE is assigned, so zbD gets a non-null instance.
        zbuk.zbD(PageDetail.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object zbb(int op, Object arg0, Object arg1) {
        switch (op - 1) {
            case 0: return (byte) 1;
            case 2: {
                Object[] objects = {"", "", "", "", "", "", ""};
                return zbuk.zbA(DEFAULT_INSTANCE, "", objects);
            }
            case 3: return new PageDetail();
            case 4: return new ResultBuilder(DEFAULT_INSTANCE);
            case 5: return DEFAULT_INSTANCE;
            default: return null;
        }
    }
}

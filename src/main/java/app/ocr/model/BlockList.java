/*
 * Holds one repeated blocks_ collection, with a single shared default instance registered when the
 * class loads, and answers requests through zbb. Its builder comes from ModelBuilder's two-int
 * constructor.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class BlockList extends zbuk implements zbvy {
    /**
     * This is declared above the static block, so it is already assigned when zbD receives it,
     * because Java runs static initializers in textual order.
     */
    private static final BlockList DEFAULT_INSTANCE = new BlockList();
    private zbut blocks_ = zbuk.zby();

    public static BlockList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        zbuk.zbD(BlockList.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object zbb(int op, Object arg0, Object arg1) {
        // The cases are keyed on op - 1. So op 1 yields the byte 1, op 4 a fresh instance, op 5 a
        // builder and op 6 the default; op 2 and any other value give null.
        switch (op - 1) {
            case 0: return (byte) 1;
            case 2: {
                Object[] objects = {"", ScanOptions.class};
                return zbuk.zbA(DEFAULT_INSTANCE, "", objects);
            }
            case 3: return new BlockList();
            // 17 matches none of 18, 19 or 20, so ModelBuilder falls through to BlockList's own
            // default instance.
            case 4: return new ModelBuilder(17, 0);
            case 5: return DEFAULT_INSTANCE;
            default: return null;
        }
    }
}

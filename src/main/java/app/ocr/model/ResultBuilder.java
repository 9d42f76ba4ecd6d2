/*
 * Creates zbue builders from a given message or from a default chosen by code, and adds a finish
 * step for BlockResult.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ResultBuilder extends zbue implements zbvy {
    public ResultBuilder(zbuk base) {
        super(base);
    }

    /**
     * Code 2 selects LanguageHint; any other code selects LanguageHints.
     */
    public ResultBuilder(int opType) {
        super(
                opType != 2
                        ? LanguageHints.getDefaultInstance()
                        : LanguageHint.getDefaultInstance()
        );
    }

    /**
     * Only opType matters: 8 gives ResultDetail and everything else gives ParagraphSet, while
     * variant is ignored.
     */
    public ResultBuilder(int opType, int variant) {
        super(
                opType != 8
                        ? ParagraphSet.getDefaultInstance()
                        : ResultDetail.getDefaultInstance()
        );
    }

    /**
     * This calls zbn first and then hands the held zba to BlockResult.finish. The cast throws
     * ClassCastException unless zba is a BlockResult.
     */
    public final void finish() {
        zbn();
        BlockResult.finish((BlockResult) this.zba);
    }
}

package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ResultBuilder2 extends zbue implements zbvy {
    public ResultBuilder2(int opType) {
        super(
                opType != 2
                        ? LanguageHints.getDefaultInstance()
                        : LanguageHint.getDefaultInstance()
        );
    }

    public ResultBuilder2(int opType, int variant) {
        super(
                opType != 8
                        ? ParagraphSet.getDefaultInstance()
                        : ResultDetail.getDefaultInstance()
        );
    }

    public ResultBuilder2(zbuk builder) {
        super(builder);
    }
}

/*
 * Builder that appends predictions and blocks to the message held in zba through ResponseHelper.
 * Each add method first calls zbn(), then finishes the argument builder with zbk() and casts the
 * result.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ResponseBuilder extends zbue implements zbvy {
    public final void addPrediction(RecognizerRequestBuilder recognizerRequestBuilder) {
        zbn();
        // These casts throw ClassCastException if zba is not a ResponseHelper or zbk() returns
        // another type.
        ResponseHelper.addPrediction((ResponseHelper) this.zba,
                (PredictionResult) recognizerRequestBuilder.zbk());
    }

    public final void addBlock(ResultBuilder resultBuilder) {
        zbn();
        ResponseHelper.addBlock((ResponseHelper) this.zba, (BlockResult) resultBuilder.zbk());
    }

    public ResponseBuilder(zbuk builder) {
        super(builder);
    }
}

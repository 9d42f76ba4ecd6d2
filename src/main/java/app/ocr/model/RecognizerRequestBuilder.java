/*
 * Builder over a zbug default message that appends items to a PredictionResult: each add method
 * first calls zbn(), then passes the builder's zba object, cast to PredictionResult, and the built
 * child to a static PredictionResult method.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbbb;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbbe;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbiv;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbiy;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbug;

public final class RecognizerRequestBuilder extends zbuf {

    public final void addResult(zbiv resultBuilder) {
        zbn();
        // Throws ClassCastException if zba is not a PredictionResult or zbk() does not return a
        // zbiy.
        PredictionResult.addResult((PredictionResult) zba, (zbiy) resultBuilder.zbk());
    }

    public final void addSpan(zbbb spanBuilder) {
        zbn();
        PredictionResult.addSpan((PredictionResult) zba, (zbbe) spanBuilder.zbk());
    }

    public RecognizerRequestBuilder(zbug defaultMessage) {
        super(defaultMessage);
    }
}

// Stands in for ML Kit's Text.TextBlock built from an internal record and a transform matrix.
package textresult;

import android.graphics.Matrix;

import com.google.android.gms.internal.mlkit_vision_text_common.zzsa;

public class RecognizedText {
    public final zzsa block;
    public final Matrix matrix;

    public RecognizedText(zzsa block, Matrix matrix) {
        this.block = block;
        this.matrix = matrix;
    }
}

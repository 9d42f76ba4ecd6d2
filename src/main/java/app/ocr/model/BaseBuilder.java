/*
 * Wraps a zbug parent in a zbuf subclass and adds nothing beyond passing that parent to the
 * superclass constructor.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbug;

public final class BaseBuilder extends zbuf {
    public BaseBuilder(zbug parent) {
        super(parent);
    }
}

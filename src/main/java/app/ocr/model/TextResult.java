/*
 * Holds a text string, a confidence int, flags and a lines list whose field table names
 * Region.class, and exposes getters plus a byte-array parser. parseFrom passes DEFAULT_INSTANCE,
 * the bytes and the registry to zbuk.zbu and casts the result to TextResult.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbtu;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuw;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

import java.util.List;

public final class TextResult extends zbuk implements zbvy {
    private static final TextResult DEFAULT_INSTANCE = new TextResult();
    private int flags_;
    private String text_ = "";
    private int confidence_;
    private zbut lines_ = zbuk.zby();

    public static TextResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // This runs after DEFAULT_INSTANCE is assigned, so zbD receives the real instance.
        zbuk.zbD(TextResult.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object zbb(int op, Object arg0, Object arg1) {
        switch (op - 1) {
            case 0: return (byte) 1;
            case 2: {
                Object[] objects = {"", "", "", "", Region.class};
                return zbuk.zbA(DEFAULT_INSTANCE, "", objects);
            }
            case 3: return new TextResult();
            case 4: return new ResultBuilder(DEFAULT_INSTANCE);
            case 5: return DEFAULT_INSTANCE;
            default: return null;
        }
    }

    /**
     * Returns 0 until a value is stored, since the field has no initializer.
     */
    public final int getConfidence() {
        return this.confidence_;
    }

    public final String getText() {
        return this.text_;
    }

    /**
     * Hands back the stored lines_ field itself rather than a copy, typed as a raw List, so
     * callers cast the elements themselves.
     */
    public final List getLinesList() {
        return this.lines_;
    }

    /**
     * Failures surface as zbuw, which is declared in the throws clause; the cast expects zbu to
     * return an object of DEFAULT_INSTANCE's type.
     */
    public static TextResult parseFrom(byte[] data, zbtu extensionRegistry) throws zbuw {
        return (TextResult) zbuk.zbu(DEFAULT_INSTANCE, data, extensionRegistry);
    }
}

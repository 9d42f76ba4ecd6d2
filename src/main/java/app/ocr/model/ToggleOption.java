/*
 * Holds a name, an enabled boolean and flags, and registers a single default instance when the
 * class loads. zbb returns a new ToggleOption, a ModelBuilder built on the default, or the default
 * itself.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ToggleOption extends zbuk implements zbvy {
    private static final ToggleOption DEFAULT_INSTANCE = new ToggleOption();
    private String name_ = "";
    /**
     * This is false until set, since boolean fields default to false.
     */
    private boolean enabled_;
    private int flags_;

    public static ToggleOption getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // This runs after DEFAULT_INSTANCE is assigned, so the instance is registered rather than
        // null.
        zbuk.zbD(ToggleOption.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object zbb(int op, Object arg0, Object arg1) {
        switch (op - 1) {
            case 0: return (byte) 1;
            case 2: {
                Object[] objects = {"", "", ""};
                return zbuk.zbA(DEFAULT_INSTANCE, "", objects);
            }
            case 3: return new ToggleOption();
            case 4: return new ModelBuilder(DEFAULT_INSTANCE);
            case 5: return DEFAULT_INSTANCE;
            default: return null;
        }
    }
}

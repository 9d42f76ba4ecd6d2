/*
 * Holds a mode, a label, and a data_ slot paired with dataCase_, and names SettingsBlock.class in
 * its field table. ModelBuilder code 18 resolves to this class's default, which is why op 5 passes
 * 18.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ScanOptions extends zbuk implements zbvy {
    private static final ScanOptions DEFAULT_INSTANCE = new ScanOptions();
    private int mode_ = 0;
    private String label_ = "";
    /**
     * data_ has no initializer, so it is null while dataCase_ is 0 on every new instance.
     */
    private Object data_;
    private int dataCase_ = 0;

    public static ScanOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        zbuk.zbD(ScanOptions.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object zbb(int op, Object arg0, Object arg1) {
        switch (op - 1) {
            case 0: return (byte) 1;
            case 2: {
                Object[] objects = {"", "", "", "", SettingsBlock.class};
                return zbuk.zbA(DEFAULT_INSTANCE, "", objects);
            }
            case 3: return new ScanOptions();
            case 4: return new ModelBuilder(18, 0);
            case 5: return DEFAULT_INSTANCE;
            default: return null;
        }
    }
}

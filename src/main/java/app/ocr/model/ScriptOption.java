/*
 * Script option message with a name string, a verbose flag and a bitField0 word, registering its
 * default instance with zbuk.zbD at class load. zbb builds a GeneratedBuilder from
 * getDefaultInstance and passes three entries with the format to zbuk.zbA.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ScriptOption extends zbuk implements zbvy {
    private static final ScriptOption DEFAULT_INSTANCE = new ScriptOption();
    private int bitField0;
    private String name;
    private boolean verbose;

    public ScriptOption() {
        // name is assigned so it is non-null on new instances and on DEFAULT_INSTANCE. verbose
        // starts false and bitField0 starts at 0.
        this.name = "";
    }

    static {
        zbuk.zbD(ScriptOption.class, DEFAULT_INSTANCE);
    }

    public static ScriptOption getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }


    // Message runtime dispatch: (operation - 1) selects the requested action.
    @Override
    public final Object zbb(int operation, Object input, Object extra) {
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] fields = {"", "", ""};
                return zbuk.zbA(DEFAULT_INSTANCE, "", fields);
            case 3:
                return new ScriptOption();
            case 4:
                return new GeneratedBuilder(getDefaultInstance());
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}

/*
 * Document-level message combining two zbiy values, a zbbk and a zbagf with a bitField0 word,
 * registered with zbuk.zbD through its default instance. Unlike the simpler messages, its zbb
 * keeps a memoizedIsInitialized byte: operation 1 reads it, and any operation without a case
 * writes it.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbagf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbbk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbiy;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class TextDocumentInfo extends zbuk implements zbvy {
    private static final TextDocumentInfo DEFAULT_INSTANCE = new TextDocumentInfo();
    private int bitField0;
    private zbiy layoutInfo;
    private zbiy imageProperties;
    private zbbk modelOptions;
    private zbagf languageHints;
    /**
     * The starting value 2 is distinct from the 0 and 1 that the default branch stores.
     */
    private byte memoizedIsInitialized = 2;

    static {
        zbuk.zbD(TextDocumentInfo.class, DEFAULT_INSTANCE);
    }

    public static TextDocumentInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }


    // Message runtime dispatch: (operation - 1) selects the requested action.
    @Override
    public final Object zbb(int operation, Object input, Object extra) {
        // There is no case 1, so operation 2 lands in default. For example, operation 2 with a
        // non-null input stores 1 and a later operation 1 returns 1, while a null input stores 0.
        switch (operation - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                Object[] fields = {"", "", "", "", ""};
                String format = "";
                return zbuk.zbA(DEFAULT_INSTANCE, format, fields);
            case 3:
                return new TextDocumentInfo();
            case 4:
                return new GeneratedBuilder(getDefaultInstance());
            case 5:
                return DEFAULT_INSTANCE;
            default: {
                byte b = (input == null) ? (byte) 0 : (byte) 1;
                memoizedIsInitialized = b;
                return null;
            }
        }
    }
}

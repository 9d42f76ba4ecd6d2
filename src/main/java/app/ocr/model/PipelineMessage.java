/*
 * Aggregates nine fields: BlockList, LanguageConfig, ThresholdConfig, ParagraphSet, BoxList,
 * ToggleOption and ScriptOption references plus an enabled boolean and a flags int. One default
 * instance is built in the static block and registered with zbuk.zbD. zbb uses the same one-based
 * selector as the sibling classes, returning a ModelBuilder for arg 5.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class PipelineMessage extends zbuk implements zbvy {
    private static final PipelineMessage DEFAULT_INSTANCE;

    static {
        PipelineMessage defaultInstance = new PipelineMessage();
        DEFAULT_INSTANCE = defaultInstance;
        zbuk.zbD(PipelineMessage.class, defaultInstance);
    }

    private BlockList imageHeader;
    private LanguageConfig languageConfig;
    private ThresholdConfig detectorOptions;
    private ParagraphSet scriptInfo;
    private boolean enabled;
    private BoxList boxList;
    private ToggleOption lineGroup;
    private ScriptOption wordBox;
    private int flags;

    public static PipelineMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object zbb(int arg, Object input, Object extra) {
        int tag = arg - 1;
        switch (tag) {
            case 0:
                return (byte) 1;
            case 2: {
                // The array holds nine entries, the same count as the declared fields.
                Object[] args = {"", "", "", "", "", "", "", "", ""};
                return zbuk.zbA(DEFAULT_INSTANCE, "", args);
            }
            case 3: {
                return new PipelineMessage();
            }
            case 4: {
                return new app.ocr.model.ModelBuilder(PipelineMessage.getDefaultInstance());
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }
}

/*
 * Holds detector settings as a message whose defaults are set in the constructor. One shared
 * default instance is registered with zbuk.zbD when the class loads. The zbb dispatch hands back
 * one of these: a constant, a fresh instance, a GeneratedBuilder seeded with that default
 * instance, the default instance itself, or the field table built by zbuk.zbA.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class DetectorConfig extends zbuk implements zbvy {
    /**
     * Static initializers run in textual order, so this instance exists before the static block
     * passes it to zbuk.zbD.
     */
    private static final DetectorConfig DEFAULT_INSTANCE = new DetectorConfig();
    private int bitField0;
    private int maxResults;
    private float ratio;
    private int mode;
    private boolean enabled;
    private float scoreThreshold;
    private boolean useGpu;
    private int topK;
    private float threshold;
    private float weight;

    /**
     * bitField0 and weight are not assigned here and keep the Java default of 0. DEFAULT_INSTANCE
     * is built through this constructor, so it carries these values too.
     */
    public DetectorConfig() {
        this.maxResults = -1;
        this.threshold = 0.3F;
        this.topK = 5;
        this.ratio = 0.5F;
        this.mode = 1;
        this.enabled = true;
        this.scoreThreshold = 0.85F;
        this.useGpu = true;
    }

    static {
        zbuk.zbD(DetectorConfig.class, DEFAULT_INSTANCE);
    }


    // Message runtime dispatch: (operation - 1) selects the requested action.
    @Override
    public final Object zbb(int operation, Object input, Object extra) {
        // For example, operation 4 gives case 3 and a fresh DetectorConfig, while operation 0 or 7
        // falls to default and yields null.
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // UpToTwoFilter.INSTANCE is the seventh of the eleven entries passed with the
                // format to zbuk.zbA.
                Object[] fields = {"", "", "", "", "", "", UpToTwoFilter.INSTANCE, "", "", "", ""};
                String format = "";
                return zbuk.zbA(DEFAULT_INSTANCE, format, fields);
            case 3:
                return new DetectorConfig();
            case 4:
                return new GeneratedBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}

/*
 * Creates zbue builders seeded with a message instance, given directly or picked by an int code
 * across three overloads.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ModelBuilder extends zbue implements zbvy {
    public ModelBuilder(int type) {
        // Code 5 picks MarkupType, 6 picks ShapeType, and any other code picks LanguageConfig.
        super(type != 5 ? (type == 6 ? ShapeType.getDefaultInstance() : LanguageConfig.getDefaultInstance()) : MarkupType.getDefaultInstance());
    }

    public ModelBuilder(zbuk base) {
        super(base);
    }

    // The second argument only selects this overload.
    public ModelBuilder(int type, int dummy) {
        // Code 18 picks ScanOptions, 19 TimeRange, 20 SettingsBlock, and anything else BlockList,
        // which is why BlockList passes 17 and ScanOptions passes 18.
        super(type != 18 ? (type != 19 ? (type != 20 ? BlockList.getDefaultInstance() : SettingsBlock.getDefaultInstance()) : TimeRange.getDefaultInstance()) : ScanOptions.getDefaultInstance());
    }

    public ModelBuilder(int type, Object dummy) {
        // Code 27 picks PayloadMessage; every other code gives ResultListMessage.
        super(type != 27 ? ResultListMessage.getDefaultInstance() : PayloadMessage.getDefaultInstance());
    }
}

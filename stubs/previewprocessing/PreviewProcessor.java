// Stands in for ML Kit's KoreanTextRecognizerOptions.
package previewprocessing;

import defaults.Defaults;

public class PreviewProcessor extends Defaults {
    public PreviewProcessor(Object unused) {
    }

    @Override
    public String language() {
        return "kor";
    }
}

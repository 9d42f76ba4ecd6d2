// Stands in for ML Kit's JapaneseTextRecognizerOptions.
package stillcapture;

import defaults.Defaults;

public class StillCapture extends Defaults {
    public StillCapture(Object unused) {
    }

    @Override
    public String language() {
        return "jpn";
    }
}

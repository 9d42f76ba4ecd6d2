// Stands in for ML Kit's DevanagariTextRecognizerOptions.
package imagecapture;

import defaults.Defaults;

public class ImageCapture extends Defaults {
    public ImageCapture(Object unused) {
    }

    @Override
    public String language() {
        return "hin";
    }
}

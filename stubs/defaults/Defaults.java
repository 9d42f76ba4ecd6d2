// Stands in for ML Kit's TextRecognizerOptions.DEFAULT_OPTIONS (Latin script).
package defaults;

public class Defaults {
    public static final Defaults instance = new Defaults();

    // Tesseract's language for this script.
    public String language() {
        return "eng";
    }
}

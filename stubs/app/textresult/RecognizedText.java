// Stands in for ML Kit's Text (the recognized text) as AppHelper names it.
package app.textresult;

public class RecognizedText {
    public final String text;

    public RecognizedText(String text) {
        this.text = text;
    }
}

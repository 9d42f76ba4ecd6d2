// Stands in for ML Kit's Text, the result of text recognition.
package recognition;

import app.textresult.RecognizedText;

public class ExtractionResult extends RecognizedText {
    public ExtractionResult(String text) {
        super(text);
    }
}

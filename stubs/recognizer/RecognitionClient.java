// Stands in for ML Kit's TextRecognizer interface (process an InputImage into a Text), under this name.
package recognizer;

import com.google.android.gms.tasks.Task;

import image.ImageLoader;
import recognition.ExtractionResult;

public interface RecognitionClient {
    Task<ExtractionResult> process(ImageLoader image);
}

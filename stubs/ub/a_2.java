// Stands in for ML Kit's TextRecognizer interface under its obfuscated name; b is process.
package ub;

import com.google.android.gms.tasks.Task;

import image.ImageLoader;
import recognition.ExtractionResult;

public interface a_2 {
    Task<ExtractionResult> b(ImageLoader image);
}

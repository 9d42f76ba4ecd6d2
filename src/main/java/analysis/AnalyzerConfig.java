package analysis;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import image.ScanImage;
import scan.ResultListener;
import scanner.RequestManager;

/**
 * CodeScan's frame analyzer: hands each camera frame to the bar-code scanner (scanner),
 * passes the codes found to listener, and closes the frame when the scan is done.
 */
public final class AnalyzerConfig implements ImageAnalysis.Analyzer {
    public ResultListener listener;
    public Object owner;
    public RequestManager scanner;

    @Override
    public final void analyze(@NonNull ImageProxy image) {
        ScanImage input = ScanImage.fromBitmap(image.toBitmap(), image.getImageInfo().getRotationDegrees());
        scanner.process(input).addOnSuccessListener(listener).addOnCompleteListener(task -> image.close());
    }
}

// Stands in for CameraX's ImageCapture as EventAdapter builds it.
package capture;

import camera.ImageCapture;
import config.CaptureConfig;

public class PhotoCapture extends ImageCapture {
    public final CaptureConfig config;

    public PhotoCapture(CaptureConfig config) {
        this.config = config;
    }
}

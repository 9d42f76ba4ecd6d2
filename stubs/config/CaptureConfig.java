// Stands in for CameraX's ImageCaptureConfig, with the options EventAdapter reads.
package config;

public class CaptureConfig {
    public static final String BUFFER_FORMAT = "camerax.core.imageCapture.bufferFormat";
    public static final String FLASH_MODE = "camerax.core.imageCapture.flashMode";

    public final OptionsBundle options;

    public CaptureConfig(OptionsBundle options) {
        this.options = options;
    }
}

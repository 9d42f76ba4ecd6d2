// Stands in for CameraX's ImageOutputConfig options (target resolution).
package config;

public class ImageOutputOptions {
    public static final String TARGET_RESOLUTION = "camerax.core.imageOutput.targetResolution";
}

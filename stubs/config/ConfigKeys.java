// Stands in for CameraX's ImageOutputConfig options (target rotation).
package config;

public class ConfigKeys {
    public static final String TARGET_ROTATION = "camerax.core.imageOutput.targetRotation";
}

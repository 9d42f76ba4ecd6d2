// Stands in for CameraX's ImageInputConfig options.
package config;

public class InputOptions {
    public static final String INPUT_FORMAT = "camerax.core.imageInput.inputFormat";
}

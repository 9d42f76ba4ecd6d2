// Stands in for CameraX's ImageOutputConfig validation; the stand-in's options are always valid.
package config;

public class OutputValidator {
    public static void validate(CaptureConfig config) {
    }
}

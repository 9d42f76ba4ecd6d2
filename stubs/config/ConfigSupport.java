// Stands in for CameraX's ImageOutputConfig validation; the stand-in's options are always valid.
package config;

public class ConfigSupport {
    public static void validate(Object config) {
    }
}

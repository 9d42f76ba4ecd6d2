// Stands in for CameraX's OptionsBundle.from (a snapshot of a builder's options).
package config;

import cameracore.OptionsSnapshot;

public class ConfigFactory {
    public static OptionsSnapshot create(OptionsSnapshot options) {
        return OptionsSnapshot.from(options);
    }
}

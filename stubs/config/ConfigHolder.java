// Stands in for CameraX's PreviewConfig.
package config;

import cameracore.OptionsSnapshot;

public class ConfigHolder {
    public final OptionsSnapshot options;

    public ConfigHolder(OptionsSnapshot options) {
        this.options = options;
    }
}

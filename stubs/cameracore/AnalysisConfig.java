// Stands in for CameraX's ImageAnalysisConfig.
package cameracore;

import config.CameraConfig;

public class AnalysisConfig extends CameraConfig {
    public AnalysisConfig(OptionsSnapshot options) {
        super(options);
    }
}

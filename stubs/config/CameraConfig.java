// Stands in for CameraX's ImageAnalysisConfig, with its backpressure-strategy option.
package config;

import cameracore.OptionsSnapshot;

public class CameraConfig {
    public static final String BACKPRESSURE_STRATEGY = "camerax.core.imageAnalysis.backpressureStrategy";

    public final OptionsSnapshot options;

    public CameraConfig(OptionsSnapshot options) {
        this.options = options;
    }
}

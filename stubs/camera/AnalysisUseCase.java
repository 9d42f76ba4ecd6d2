// Stands in for CameraX's ImageAnalysis as MultiTypeHandler names it (only its class is used, as the config's target class).
package camera;

public class AnalysisUseCase extends ImageAnalysis {
    public AnalysisUseCase(config.CameraConfig config) {
        super(config);
    }
}

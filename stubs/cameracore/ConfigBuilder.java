// Stands in for CameraX's UseCaseConfig.Builder as MultiTypeHandler implements it (ImageAnalysis.Builder).
package cameracore;

public interface ConfigBuilder {
    Config mutableConfig();

    AnalysisConfig useCaseConfig();
}

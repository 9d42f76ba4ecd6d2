// Stands in for CameraX's MutableOptionsBundle as EventAdapter names it (ImageCapture.Builder's options).
package config;

/**
 * Fillable options map; getUseCaseConfig snapshots it into a CaptureConfig.
 */
public class MutableOptions extends OptionsBundle implements MutableConfig, ConfigBuilder {
    public static MutableOptions create() {
        return new MutableOptions();
    }

    @Override
    public void insertOption(Object key, Object value) {
        options.put(key, value);
    }

    @Override
    public MutableConfig getMutableConfig() {
        return this;
    }

    @Override
    public Object getUseCaseConfig() {
        return new CaptureConfig(OptionsBundle.from(this));
    }
}

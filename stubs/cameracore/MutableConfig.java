// Stands in for CameraX's MutableOptionsBundle (CodeScan sets options on it through config.ConfigBuilder).
package cameracore;

import config.ConfigBuilder;

/**
 * Stores with a plain map put, without CameraX's option priorities; any object is a key.
 */
public class MutableConfig extends OptionsSnapshot implements config.MutableConfig, ConfigBuilder {
    public static MutableConfig create() {
        return new MutableConfig();
    }

    @Override
    public void insertOption(Object key, Object value) {
        options.put(key, value);
    }

    @Override
    public config.MutableConfig getMutableConfig() {
        return this;
    }

    @Override
    public Object getUseCaseConfig() {
        return new AnalysisConfig(OptionsSnapshot.from(this));
    }
}

// Stands in for CameraX's UseCaseConfig.Builder; set is its mutable options' insertOption, as CodeScan calls it.
package config;

public interface ConfigBuilder {
    MutableConfig getMutableConfig();

    Object getUseCaseConfig();

    default void set(Object key, Object value) {
        getMutableConfig().insertOption(key, value);
    }
}

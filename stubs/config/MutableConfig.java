// Stands in for CameraX's MutableConfig (options that can be set).
package config;

public interface MutableConfig {
    void insertOption(Object key, Object value);
}

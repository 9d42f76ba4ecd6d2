// Stands in for CameraX's OptionsBundle: options by key; reading an unset option throws IllegalArgumentException.
package cameracore;

import java.util.LinkedHashMap;
import java.util.Map;

public class OptionsSnapshot implements Config {
    public final Map<Object, Object> options = new LinkedHashMap<>();

    public static OptionsSnapshot from(OptionsSnapshot source) {
        OptionsSnapshot copy = new OptionsSnapshot();
        copy.options.putAll(source.options);
        return copy;
    }

    public Object retrieveOption(Object key) {
        if (!options.containsKey(key)) {
            throw new IllegalArgumentException("Option does not exist: " + key);
        }
        return options.get(key);
    }
}

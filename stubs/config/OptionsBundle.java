// Stands in for CameraX's OptionsBundle as EventAdapter names it.
package config;

import cameracore.OptionsSnapshot;

public class OptionsBundle extends OptionsSnapshot {
    public static OptionsBundle from(OptionsBundle source) {
        OptionsBundle copy = new OptionsBundle();
        copy.options.putAll(source.options);
        return copy;
    }
}

// Stand-in for CameraX's DeviceQuirks: quirks by class (none on this device).
package app.quirks;

import java.util.HashMap;
import java.util.Map;

public class QuirkRegistry {
    public static final Map<Class<?>, Object> quirks = new HashMap<>();
}

// Stand-in for CameraX's DeviceQuirks: the device's quirks by class (none on this device).
package quirks;

import java.util.HashMap;
import java.util.Map;

public class DeviceQuirks {
    public static final Map<Class<?>, Object> QUIRKS = new HashMap<>();
}

// Stand-in for CameraX's Quirks: quirks by class.
package app.camera;

import java.util.HashMap;
import java.util.Map;

public class QuirkSet {
    public final Map<Class<?>, Object> quirks = new HashMap<>();

    public Object get(Class<?> quirkClass) {
        return quirks.get(quirkClass);
    }
}

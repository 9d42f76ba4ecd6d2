// Stand-in for AndroidX core's ObjectsCompat.equals.
package compatutil;

import java.util.Objects;

public final class ObjectUtil {
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}

// Stand-in for AndroidX WebKit's BoundaryInterfaceReflectionUtil.castToSuppLibClass.
package boundary;

public final class BoundaryCasts {
    public static <T> T cast(Class<T> type, Object value) {
        return type.cast(value);
    }
}

// Stand-in for CameraX's DynamicRangesCompatBaseImpl.COMPAT_INSTANCE (none here).
package dynamicrange;

public final class DynamicRangeDefaults {
    public static Object defaultRanges;
}

// Stands in for CameraX's TargetConfig options (use-case class and name).
package targets;

public class TargetOptions {
    public static final String targetClass = "camerax.core.target.class";
    public static final String targetName = "camerax.core.target.name";
}

// Stands in for CameraX's TargetConfig options (use-case class and name), as EventAdapter names them.
package options;

public class TargetOptions {
    public static final String TARGET_CLASS = targets.TargetOptions.targetClass;
    public static final String TARGET_NAME = targets.TargetOptions.targetName;
}

// Stands in for the obfuscated library target type of TaskRunnable kind 3.
package ce;

public class s_2 {
}

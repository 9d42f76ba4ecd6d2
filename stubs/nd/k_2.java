// Stands in for the obfuscated library target type of TaskRunnable kind 2.
package nd;

public class k_2 {
}

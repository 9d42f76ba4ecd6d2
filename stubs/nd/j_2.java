// Stands in for the obfuscated library payload type of TaskRunnable kind 2.
package nd;

public class j_2 {
}

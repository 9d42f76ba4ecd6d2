// Stands in for the obfuscated library source type of TaskRunnable kind 3.
package ce;

public class r_2 {
}

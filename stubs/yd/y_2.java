// Stands in for the obfuscated library executor type of TaskRunnable's two-argument constructor.
package yd;

public class y_2 {
}

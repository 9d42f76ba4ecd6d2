// Stands in for an obfuscated library callback that takes a payload, for TaskRunnable kind 2.
package nd;

public interface h_2 {
    void e(j_2 payload);
}

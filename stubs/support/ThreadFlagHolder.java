// Stand-in for a library holder of a thread-local flag that DispatchRunnable kind 22 sets.
package support;

public class ThreadFlagHolder {
    public Object flag;
}

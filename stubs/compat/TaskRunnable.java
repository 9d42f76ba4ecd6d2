// Stand-in for CameraX's lambda that reports a closed surface to a session config's error listener.
package compat;

public class TaskRunnable implements Runnable {
    public final int kind;
    public final Object listener;
    public final Object config;

    public TaskRunnable(int kind, Object listener, Object config) {
        this.kind = kind;
        this.listener = listener;
        this.config = config;
    }

    @Override
    public void run() {
    }
}

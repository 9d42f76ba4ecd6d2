// Stand-in for CameraX's SequentialExecutor state (task queue, worker state, run count) drained by DispatchRunnable kind 6.
package executor;

import java.util.ArrayDeque;

public class SequentialExecutor {
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public int state = 1;
    public long runCount;
}

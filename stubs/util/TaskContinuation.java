// Stand-in for Firebase Remote Config's continuation run after its realtime stream task completes.
package util;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.List;

public class TaskContinuation implements Continuation<List<Task<?>>, Object> {
    public final int kind;
    public final Object host;
    public final Object task;

    public TaskContinuation(int kind, Object host, Object task) {
        this.kind = kind;
        this.host = host;
        this.task = task;
    }

    @Override
    public Object then(Task<List<Task<?>>> task) {
        return null;
    }
}

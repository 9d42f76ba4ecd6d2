// Stand-in for Firebase Remote Config's continuation that opens the realtime stream once the installation tasks complete.
package continuations;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public class CallbackRunnable implements Continuation<List<Task<?>>, Task<Object>> {
    public final Object host;
    public final Object first;
    public final Object second;
    public final int kind;

    public CallbackRunnable(Object host, Object first, Object second, int kind) {
        this.host = host;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Task<Object> then(Task<List<Task<?>>> task) {
        return Tasks.forResult(null);
    }
}

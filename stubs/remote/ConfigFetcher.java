// Stand-in for Firebase Remote Config's fetch and activate: a fetch brings nothing new, so activation changes nothing.
package remote;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public class ConfigFetcher {
    public Executor executor = TaskExecutors.MAIN_THREAD;

    public Task<Void> fetch() {
        return Tasks.forResult(null);
    }

    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }
}

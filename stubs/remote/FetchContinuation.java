// Stand-in for Firebase Remote Config's continuation that activates after a successful fetch.
package remote;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

public class FetchContinuation implements SuccessContinuation<Void, Boolean> {
    public final ConfigFetcher fetcher;

    public FetchContinuation(ConfigFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public Task<Boolean> then(Void unused) {
        return fetcher.activate();
    }
}

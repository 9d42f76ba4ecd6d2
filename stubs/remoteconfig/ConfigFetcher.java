// Stand-in for Firebase Remote Config's ConfigRealtimeHttpClient state read when it begins its realtime stream.
package remoteconfig;

import java.util.Date;
import java.util.concurrent.Executor;

public class ConfigFetcher {
    public Metadata metadata;
    public Clock clock;
    public Object installations;
    public Executor executor;

    public boolean canFetch() {
        return false;
    }

    public void retryLater() {
    }

    public interface Clock {
        long currentTimeMillis();
    }

    public static class Metadata {
        public Backoff backoff;

        public Backoff backoff() {
            return backoff;
        }
    }

    public static class Backoff {
        public Date endTime;
    }
}

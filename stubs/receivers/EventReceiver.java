// Stand-in for Crashlytics' AnalyticsEventReceiver.
package receivers;

import android.os.Bundle;

public interface EventReceiver {
    void onEvent(Bundle params, String name);
}

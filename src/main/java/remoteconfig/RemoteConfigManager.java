package remoteconfig;

import android.content.Context;

/**
 * The app's remote config under the name this package's callers use.
 */
public class RemoteConfigManager extends app.config.RemoteConfigManager {
    public RemoteConfigManager(Context context) {
        super(context);
    }
}

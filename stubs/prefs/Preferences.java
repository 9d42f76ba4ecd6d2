// Stand-in for Firebase Remote Config under the name most callers cast to (FirebaseRemoteConfig implements it).
package prefs;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import config.RemoteConfigValues;
import d0.ConfigBuilder;

public interface Preferences extends RemoteConfigValues, PreferenceStore {
    static Preferences getInstance() {
        return FirebaseRemoteConfig.getInstance();
    }

    void setConfigSettings(ConfigBuilder settings);

    Task<Void> fetch();

    Task<Void> getTask();

    Task<Boolean> activate();
}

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

    /** The task of the last fetch, under the name ui.MainActivity uses. */
    default Task<Void> fetchTask() {
        return getTask();
    }

    Task<Boolean> activate();
}

package app.config;

import android.content.Context;

import com.dordero.ocr.textscanner.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The app's remote config: the defaults it ships, then a fetch and activate. Callers read the one
 * config object under the field name of their choice.
 */
public class RemoteConfigManager {
    public final Object config;
    public final Object preferences;
    public final Object settings;
    public final Object source;
    public final Object values;
    public final Object remoteConfig;

    public RemoteConfigManager(Context context) {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        firebaseRemoteConfig.fetchAndActivate();
        config = preferences = settings = source = values = remoteConfig = firebaseRemoteConfig;
    }
}

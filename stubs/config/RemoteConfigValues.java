// Stand-in for Firebase Remote Config under the name HomeActivity casts to (FirebaseRemoteConfig implements it).
package config;

public interface RemoteConfigValues {
    String getString(String key);

    boolean getBoolean(String key);
}

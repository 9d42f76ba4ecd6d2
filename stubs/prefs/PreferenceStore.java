// Stand-in for Firebase Remote Config under the name HistoryActivity and CodeScan cast to (FirebaseRemoteConfig implements it).
package prefs;

public interface PreferenceStore {
    boolean isEnabled(String key);
}

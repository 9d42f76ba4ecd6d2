// Stand-in for Firebase Remote Config's settings builder (FirebaseRemoteConfigSettings.Builder); build() gives the settings.
package d0;

public class ConfigBuilder {
    public long fetchInterval;

    public void setFetchInterval(long seconds) {
        fetchInterval = seconds;
    }

    public ConfigBuilder build() {
        return this;
    }
}

// Stand-in for Firebase Remote Config's settings builder under the name ui.MainActivity uses (the same builder as d0.ConfigBuilder).
package utils;

import d0.ConfigBuilder;

public class ConfigSettings extends ConfigBuilder {
    public void setFetchIntervalSeconds(long seconds) {
        setFetchInterval(seconds);
    }
}

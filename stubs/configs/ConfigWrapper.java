// Stand-in for the headers an HTTP request value class builds from its headers builder.
package configs;

import cameraimpl.ConfigHolder;

public class ConfigWrapper {
    public final ConfigHolder holder;
    public final int kind;

    public ConfigWrapper(ConfigHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }
}

// Stands in for CameraX's Preview.Builder (its mutable options).
package builders;

import cameracore.MutableConfig;

public class LensConfigBuilder {
    public final MutableConfig config = MutableConfig.create();

    public LensConfigBuilder(int unused) {
    }
}

// Stand-in for CameraX's SessionConfig (its surfaces and error listeners).
package cameracore;

import java.util.ArrayList;
import java.util.List;

public class SessionConfig {
    public final List<Object> surfaceList = new ArrayList<>();
    public final List<Object> errorListeners = new ArrayList<>();

    public List<Object> surfaces() {
        return surfaceList;
    }
}

// Stands in for CameraX's CameraSelector (its camera filters).
package camera;

import java.util.LinkedHashSet;

public class CameraSelector {
    public LinkedHashSet filters;
}

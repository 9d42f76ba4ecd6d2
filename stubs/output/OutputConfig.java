// Stand-in for CameraX's SessionConfig.OutputConfig value (surface, shared surfaces, physical camera id, group id, dynamic range).
package output;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.impl.DeferrableSurface;

import java.util.List;

public class OutputConfig {
    public final DeferrableSurface surface;
    public final List<?> sharedSurfaces;
    public final String physicalCameraId;
    public final Integer surfaceGroupId;
    public final DynamicRange dynamicRange;

    /**
     * Accepts a null surface, which CameraX's AutoValue OutputConfig rejects.
     */
    public OutputConfig(DeferrableSurface surface, List<?> sharedSurfaces, String physicalCameraId,
                        Integer surfaceGroupId, DynamicRange dynamicRange) {
        this.surface = surface;
        this.sharedSurfaces = sharedSurfaces;
        this.physicalCameraId = physicalCameraId;
        this.surfaceGroupId = surfaceGroupId;
        this.dynamicRange = dynamicRange;
    }
}

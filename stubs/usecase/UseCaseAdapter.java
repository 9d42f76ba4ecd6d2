// Stand-in for CameraX's CameraUseCaseAdapter (camera id, use cases, view port and effects setup).
package usecase;

import java.util.ArrayList;
import java.util.List;

public class UseCaseAdapter {
    public String cameraId;
    public final ArrayList<Object> useCases = new ArrayList<>();

    public List<Object> useCases() {
        return useCases;
    }

    public void prepare() {
    }

    public void configure(List<?> options) {
    }
}

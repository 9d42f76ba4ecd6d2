// Stand-in for CameraX's SafeCloseImageReaderProxy internals (lock, wrapped reader, acquired-image count).
package imaging;

import androidx.camera.core.impl.ImageReaderProxy;

public class ImageReaderHolder {
    public final Object lock = new Object();
    public ImageReaderProxy imageReader;
    public int acquiredCount;
}

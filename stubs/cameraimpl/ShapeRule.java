// Stand-in for CameraX's ImageReaderProxy.
package cameraimpl;

import android.view.Surface;

import java.util.concurrent.Executor;

import cameracore.OptionsBuilder;

public interface ShapeRule {
    Surface getSurface();

    int getMaxImages();

    void close();

    void setOnImageAvailableListener(Listener listener, Executor executor);

    int getWidth();

    int getHeight();

    int getImageFormat();

    OptionsBuilder acquireLatestImage();

    OptionsBuilder acquireNextImage();

    void clearOnImageAvailableListener();
}

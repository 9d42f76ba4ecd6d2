// Stand-in for CameraX's ImageProxy as the image-reader wrapper hands it out.
package cameracore;

public interface OptionsBuilder {
    void close();
}

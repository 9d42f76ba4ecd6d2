// Stands in for CameraX's LensFacingCameraFilter (1 is the back camera).
package config;

public class LensFilter {
    public final int lensFacing;

    public LensFilter(int lensFacing) {
        this.lensFacing = lensFacing;
    }
}

// Stands in for ML Kit's InputImage made from a Bitmap.
package image;

import android.graphics.Bitmap;

public class ImageLoader {
    public final Bitmap bitmap;

    public ImageLoader(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}

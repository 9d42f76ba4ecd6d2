// Stands in for ML Kit's InputImage as the bar-code scanner takes it (from a content Uri or from a camera frame's bitmap).
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps a bitmap and rotation; fromUri decodes a content Uri, throwing IOException when the stream
 * is null or undecodable.
 */
public class ScanImage {
    public final Bitmap bitmap;
    public final int rotationDegrees;

    public ScanImage(Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
    }

    public static ScanImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new ScanImage(bitmap, rotationDegrees);
    }

    public static ScanImage fromUri(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Cannot decode " + uri);
            }
            return new ScanImage(bitmap, 0);
        }
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }
}

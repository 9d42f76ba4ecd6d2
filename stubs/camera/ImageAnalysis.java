// Stands in for CameraX's ImageAnalysis. Frames come from the image file named by the system property
// textscanner.camera.image (none without it): once the use case is bound and its worker started, the
// analyzer gets a frame of that image on its executor, and another every 500 ms while the lifecycle
// owner is started, until it is destroyed.
package camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;
import android.os.Handler;
import android.os.Looper;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Executor;

import config.CameraConfig;

public class ImageAnalysis {
    public static final String IMAGE_PROPERTY = "textscanner.camera.image";
    private static final long FRAME_INTERVAL_MS = 500;

    public final CameraConfig config;
    public final Object lock = new Object();
    public final Worker worker = new Worker();
    public androidx.camera.core.ImageAnalysis.Analyzer analyzer;
    private boolean started;
    private LifecycleOwner owner;
    private final Handler handler = new Handler(Looper.getMainLooper());

    // The analysis worker: the analyzer and the executor it runs on.
    public static class Worker {
        public Executor executor;
        public androidx.camera.core.ImageAnalysis.Analyzer analyzer;

        public void setAnalyzer(Executor executor, androidx.camera.core.ImageAnalysis.Analyzer analyzer) {
            this.executor = executor;
            this.analyzer = analyzer;
        }
    }

    public ImageAnalysis(CameraConfig config) {
        this.config = config;
    }

    public void startWorker() {
        started = true;
        if (owner != null) {
            handler.post(this::deliverFrame);
        }
    }

    // Called by the provider when it binds this use case to a lifecycle owner.
    public void attach(LifecycleOwner owner) {
        this.owner = owner;
        if (started) {
            handler.post(this::deliverFrame);
        }
    }

    private void deliverFrame() {
        String path = System.getProperty(IMAGE_PROPERTY);
        Lifecycle.State state = owner.getLifecycle().getCurrentState();
        if (path == null || state == Lifecycle.State.DESTROYED) {
            return;
        }
        if (state.isAtLeast(Lifecycle.State.STARTED) && worker.analyzer != null) {
            Bitmap bitmap = null;
            try {
                byte[] bytes = Files.readAllBytes(Paths.get(path));
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (IOException e) {
                // An unreadable file gives no frame this time.
            }
            if (bitmap != null) {
                Frame frame = new Frame(bitmap);
                worker.executor.execute(() -> worker.analyzer.analyze(frame));
            }
        }
        handler.postDelayed(this::deliverFrame, FRAME_INTERVAL_MS);
    }

    // One camera frame: the image file's pixels, upright (rotation 0).
    public static class Frame implements ImageProxy, ImageInfo {
        private final Bitmap bitmap;
        private final long timestamp = System.nanoTime();
        private Rect cropRect;

        public Frame(Bitmap bitmap) {
            this.bitmap = bitmap;
            this.cropRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }

        @Override public void close() { }
        @Override public Rect getCropRect() { return cropRect; }
        @Override public void setCropRect(Rect rect) { cropRect = rect; }
        @Override public int getFormat() { return 42; } // ImageFormat.FLEX_RGBA_8888
        @Override public int getHeight() { return bitmap.getHeight(); }
        @Override public int getWidth() { return bitmap.getWidth(); }
        @Override public ImageProxy.PlaneProxy[] getPlanes() { return new ImageProxy.PlaneProxy[0]; }
        @Override public ImageInfo getImageInfo() { return this; }
        @Override public Image getImage() { return null; }
        @Override public Bitmap toBitmap() { return bitmap; }
        @Override public TagBundle getTagBundle() { return TagBundle.emptyBundle(); }
        @Override public long getTimestamp() { return timestamp; }
        @Override public int getRotationDegrees() { return 0; }
        @Override public Matrix getSensorToBufferTransformMatrix() { return new Matrix(); }
        @Override public void populateExifData(ExifData.Builder builder) { }
    }
}

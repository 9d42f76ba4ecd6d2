// Stands in for ML Kit's text recognizer client (TextRecognition.getClient): it reads the bitmap with Debian's tesseract.
package recognition;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import image.ImageLoader;
import recognizer.RecognitionClient;

public class AdRequestSource implements RecognitionClient {
    private static final Executor WORKER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "text-recognition");
        thread.setDaemon(true);
        return thread;
    });

    // Tesseract's language code: eng, kor, jpn, hin or chi_sim.
    public final String language;

    public AdRequestSource(String language) {
        this.language = language;
    }

    // Recognition runs on a worker thread; the text or the failure reaches the listeners on the main thread.
    @Override
    public Task<ExtractionResult> process(ImageLoader image) {
        TaskCompletionSource<ExtractionResult> source = new TaskCompletionSource<>();
        Handler main = new Handler(Looper.getMainLooper());
        WORKER.execute(() -> {
            try {
                ExtractionResult result = new ExtractionResult(recognize(image.bitmap));
                main.post(() -> source.setResult(result));
            } catch (Exception e) {
                main.post(() -> source.setException(e));
            }
        });
        return source.getTask();
    }

    private String recognize(Bitmap bitmap) throws IOException, InterruptedException {
        // Each call writes the bitmap to a temporary PNG and runs the tesseract command, which
        // must be on the PATH, while ML Kit recognises text on the device without an outside
        // program.
        File png = File.createTempFile("ocr", ".png");
        try {
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Process process = new ProcessBuilder("tesseract", png.getPath(), "stdout", "-l", language)
                    .redirectError(ProcessBuilder.Redirect.DISCARD)
                    .start();
            String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            int exit = process.waitFor();
            if (exit != 0) {
                throw new IOException("tesseract exited with " + exit);
            }
            return text.trim();
        } finally {
            png.delete();
        }
    }
}

// Stands in for ML Kit's BarcodeScanner: decodes with ZXing off the main thread and reports on the main thread.
package scanner;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ResultParser;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.barcode.ScannedCode;
import barcode.ScanResult;
import image.ScanImage;

/**
 * Decodes a bitmap for barcodes with ZXing on one daemon worker thread, then completes the
 * returned Task on the main looper with the codes found or with the failure.
 */
public class RequestManager {
    private static final Executor WORKER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "barcode-scanning");
        thread.setDaemon(true);
        return thread;
    });

    // A list of the codes found (empty when none), or the failure, on the main thread.
    public Task<List<ScannedCode>> process(ScanImage image) {
        TaskCompletionSource<List<ScannedCode>> source = new TaskCompletionSource<>();
        Handler main = new Handler(Looper.getMainLooper());
        WORKER.execute(() -> {
            try {
                List<ScannedCode> codes = decode(image.bitmap);
                main.post(() -> source.setResult(codes));
            } catch (Exception e) {
                main.post(() -> source.setException(e));
            }
        });
        return source.getTask();
    }

    private static List<ScannedCode> decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        List<ScannedCode> codes = new ArrayList<>();
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            // Only the single code that ZXing returns is added, so the list holds at most one
            // entry, unlike ML Kit, which returns every barcode it finds in the image.
            codes.add(new ScannedCode(result.getText(), format(result.getBarcodeFormat()), valueType(result)));
        } catch (NotFoundException e) {
            // No code in the image: an empty list, as ML Kit gives.
        }
        return codes;
    }

    private static int format(BarcodeFormat format) {
        switch (format) {
            case CODE_128: return ScanResult.FORMAT_CODE_128;
            case CODE_39: return ScanResult.FORMAT_CODE_39;
            case CODE_93: return ScanResult.FORMAT_CODE_93;
            case CODABAR: return ScanResult.FORMAT_CODABAR;
            case DATA_MATRIX: return ScanResult.FORMAT_DATA_MATRIX;
            case EAN_13: return ScanResult.FORMAT_EAN_13;
            case EAN_8: return ScanResult.FORMAT_EAN_8;
            case ITF: return ScanResult.FORMAT_ITF;
            case QR_CODE: return ScanResult.FORMAT_QR_CODE;
            case UPC_A: return ScanResult.FORMAT_UPC_A;
            case UPC_E: return ScanResult.FORMAT_UPC_E;
            case PDF_417: return ScanResult.FORMAT_PDF417;
            case AZTEC: return ScanResult.FORMAT_AZTEC;
            default: return ScanResult.FORMAT_UNKNOWN;
        }
    }

    // URL for a URL; ISBN for an EAN-13 starting 978/979; PRODUCT for other EAN/UPC codes; TEXT otherwise.
    private static int valueType(Result result) {
        ParsedResultType type = ResultParser.parseResult(result).getType();
        if (type == ParsedResultType.URI) {
            return ScanResult.TYPE_URL;
        }
        if (type == ParsedResultType.ISBN) {
            return ScanResult.TYPE_ISBN;
        }
        if (type == ParsedResultType.PRODUCT) {
            return ScanResult.TYPE_PRODUCT;
        }
        return ScanResult.TYPE_TEXT;
    }
}

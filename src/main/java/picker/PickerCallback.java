package picker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.dordero.ocr.textscanner.HomeActivity;

import java.io.IOException;

/**
 * The PDF picker's result: every page is rendered to a bitmap in recentItems and the pages are
 * then read like a batch of images.
 */
public final class PickerCallback implements ActivityResultCallback<ActivityResult> {
    public final HomeActivity activity;
    public final int kind;

    public PickerCallback(HomeActivity homeActivity, int kind) {
        this.activity = homeActivity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // A cancelled pick does nothing.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        activity.recentItems.clear();
        try {
            ParcelFileDescriptor descriptor = activity.getContentResolver().openFileDescriptor(result.getData().getData(), "r");
            PdfRenderer renderer = new PdfRenderer(descriptor);
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                // A page is measured in points (1/72 inch); twice that size, on white, reads well.
                Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page.close();
                activity.recentItems.add(bitmap);
            }
            renderer.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        activity.pendingAdCount = activity.recentItems.size();
        activity.pendingSaveCount = 0;
        activity.showExtractingDialog();
    }
}

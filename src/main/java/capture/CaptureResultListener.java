package capture;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.dordero.ocr.textscanner.HomeActivity;

import java.io.IOException;

/**
 * The batch picker's result: every picked image is loaded into recentItems and the extracting
 * dialog then reads them one by one.
 */
public final class CaptureResultListener implements ActivityResultCallback<ActivityResult> {
    public final HomeActivity activity;
    public final int kind;

    public CaptureResultListener(HomeActivity homeActivity, int kind) {
        this.activity = homeActivity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // A cancelled pick does nothing.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        Intent data = result.getData();
        activity.recentItems.clear();
        try {
            // Several images come as ClipData, a single one as the data uri.
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    activity.recentItems.add(BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(clipData.getItemAt(i).getUri())));
                }
            } else {
                activity.recentItems.add(BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(data.getData())));
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        activity.pendingAdCount = activity.recentItems.size();
        activity.pendingSaveCount = 0;
        activity.showExtractingDialog();
    }
}

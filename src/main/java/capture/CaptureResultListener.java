package capture;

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
        // -1 is RESULT_OK. A cancelled pick does nothing.
        if (result.getResultCode() != -1 || result.getData() == null) {
            return;
        }
        HomeActivity homeActivity = this.activity;
        Intent data = result.getData();
        homeActivity.recentItems.clear();
        try {
            // Several images come as ClipData, a single one as the data uri.
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    homeActivity.recentItems.add(BitmapFactory.decodeStream(homeActivity.getContentResolver().openInputStream(clipData.getItemAt(i).getUri())));
                }
            } else {
                homeActivity.recentItems.add(BitmapFactory.decodeStream(homeActivity.getContentResolver().openInputStream(data.getData())));
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        homeActivity.pendingAdCount = homeActivity.recentItems.size();
        homeActivity.pendingSaveCount = 0;
        homeActivity.showExtractingDialog();
    }
}

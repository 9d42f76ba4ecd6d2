/*
 * Handles CroppingActivity's buttons, chosen by kind. Kind 1 goes back and kind 2 rotates by 90
 * degrees. Any other kind saves the crop: it writes a JPEG into the app's Pictures folder on a
 * background thread and inserts an ImgItem into Room. On the UI thread it then posts
 * ItemAddedEvent and finishes the activity.
 */
package helpers;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.View;

import com.dordero.ocr.textscanner.CroppingActivity;
import com.dordero.ocr.textscanner.RoomDatabase.MyRoomDatabase;

import events.ItemAddedEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import history.ImgItem;

import org.greenrobot.eventbus.EventBus;

/**
 * CroppingActivity's clicks: 0 the FAB saves the cropped image as a new saved scan and closes the
 * screen, 1 back, 2 rotates the image by 90 degrees.
 */
public class CroppingClickListener implements View.OnClickListener {
    public final CroppingActivity activity;
    public final int kind;

    public CroppingClickListener(CroppingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            activity.onBackPressed();
        } else if (kind == 2) {
            activity.cropImageView.rotateImage(90);
        } else {
            Bitmap cropped = activity.cropImageView.getCroppedImage();
            // With no cropped image, nothing is shown or saved.
            if (cropped == null) return;
            activity.progressBar.setVisibility(View.VISIBLE);
            // One timestamp feeds the file name, the title and the stored time; now = 1234 gives
            // the file Scan_1234.jpg.
            long now = System.currentTimeMillis();
            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Scan_" + now + ".jpg");
            // Compression and the database insert run off the UI thread; views are touched only
            // through runOnUiThread.
            AsyncTask.execute(() -> {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    e.printStackTrace();
                    // On a failed write, the spinner is hidden and the screen stays open, with no
                    // row inserted.
                    activity.runOnUiThread(() -> activity.progressBar.setVisibility(View.GONE));
                    return;
                }
                // The id 0 is a placeholder until the insert returns the new row id.
                ImgItem item = new ImgItem(0, "Scan " + DateFormat.format("yyyy-MM-dd HH:mm:ss", now), file.getPath(), now);
                item.id = (int) MyRoomDatabase.getInstance(activity).imgDao().insert(item);
                // The event carries the item with its real id, and finishing only after the post
                // keeps the screen open until the row exists.
                activity.runOnUiThread(() -> {
                    EventBus.getDefault().post(new ItemAddedEvent(item));
                    activity.finish();
                });
            });
        }
    }
}

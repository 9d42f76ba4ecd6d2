/*
 * Handles the text tile of ResultActivity's save dialog. An empty file name marks the input with
 * the error border and stops. Otherwise the result text is written to
 * Documents/TextScan/<name>.txt in public external storage. The success or error is logged through
 * the activity's analyticsLogger. Only after a successful write is the path stored in saveFileName
 * and the input swapped for the playing animation.
 */
package app.tasks;

import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.dordero.ocr.textscanner.R;
import com.dordero.ocr.textscanner.ResultActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The text tile of ResultActivity's save dialog: writes the result text to
 * Documents/TextScan/<name>.txt and plays the save animation, like the PDF tile does for a PDF.
 */
public final class SaveClickListener implements View.OnClickListener {
    public final ResultActivity activity;
    public final EditText fileNameInput;
    public final InputMethodManager inputManager;
    public final LottieAnimationView animationView;

    public SaveClickListener(ResultActivity activity, EditText fileNameInput, InputMethodManager inputManager, LottieAnimationView animationView) {
        this.activity = activity;
        this.fileNameInput = fileNameInput;
        this.inputManager = inputManager;
        this.animationView = animationView;
    }

    @Override
    public final void onClick(View view) {
        // The name is checked as typed, with no trimming, so a name of only spaces passes.
        if (fileNameInput.getText().toString().isEmpty()) {
            fileNameInput.setBackground(ContextCompat.getDrawable(activity, R.drawable.search_error_border));
            Toast.makeText(activity, "Filename Required", Toast.LENGTH_SHORT).show();
            return;
        }
        // The normal border is set again so that an error border left by an earlier empty attempt
        // is cleared.
        fileNameInput.setBackground(ContextCompat.getDrawable(activity, R.drawable.search_border));
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS + "/TextScan/");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File file = new File(directory, fileNameInput.getText().toString() + ".txt");
        // try-with-resources closes the stream whether or not the write succeeds; getBytes uses
        // the platform default charset.
        try (FileOutputStream out = new FileOutputStream(file.getAbsolutePath())) {
            out.write(activity.resultText.getText().toString().getBytes());
            activity.analyticsLogger.logEvent("FILE_SAVE_SUCCESS", "text file saved occurred");
        } catch (IOException e) {
            activity.analyticsLogger.logEvent("FILE_SAVE_ERROR", "text file error occurred");
            Toast.makeText(activity, "File Not Saved", Toast.LENGTH_SHORT).show();
            // Returning here keeps the input visible and saveFileName unchanged, so the user can
            // try again.
            return;
        }
        // The absolute path is stored only after a successful write, so saveFileName always names
        // a file that was written.
        activity.saveFileName = file.getAbsolutePath();
        // INVISIBLE keeps the input's space, so the animation appears in place without the dialog
        // resizing.
        fileNameInput.setVisibility(View.INVISIBLE);
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();
    }
}

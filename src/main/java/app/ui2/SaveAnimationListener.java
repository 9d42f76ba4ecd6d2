/*
 * Drives the save confirmation on the result screen from an animator's lifecycle. At start it
 * hides the two panels, sets the status to Saved and closes the soft keyboard. At end it shows a
 * toast naming the saved file, calls showInterstitialAd and dismisses the save dialog. A cancelled
 * animation only drops focus from the input field, so the dialog stays open and no toast or ad
 * follows.
 */
package app.ui2;

import android.animation.Animator;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordero.ocr.textscanner.ResultActivity;

public final class SaveAnimationListener implements Animator.AnimatorListener {
    public final InputMethodManager inputManager;
    public final EditText inputField;
    public final ConstraintLayout panelBottom;
    public final ConstraintLayout panelTop;
    public final TextView statusText;
    public final ResultActivity activity;

    public SaveAnimationListener(ResultActivity activity, ConstraintLayout panelTop, ConstraintLayout panelBottom, TextView statusText, InputMethodManager inputManager, EditText inputField) {
        this.activity = activity;
        this.panelTop = panelTop;
        this.panelBottom = panelBottom;
        this.statusText = statusText;
        this.inputManager = inputManager;
        this.inputField = inputField;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        this.inputField.clearFocus();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // saveFileName is read only at the end, so the activity must have set it before the
        // animation finishes.
        Toast.makeText(this.activity, "File Saved: " + this.activity.saveFileName, Toast.LENGTH_LONG).show();
        this.activity.showInterstitialAd();
        this.activity.saveDialog.dismiss();
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.panelTop.setVisibility(View.INVISIBLE);
        this.panelBottom.setVisibility(View.INVISIBLE);
        this.statusText.setText("Saved");

        // The input field's window token identifies the window whose keyboard is hidden; flag 0
        // adds no conditions on hiding.
        IBinder token = this.inputField.getWindowToken();
        this.inputManager.hideSoftInputFromWindow(token, 0);
    }
}

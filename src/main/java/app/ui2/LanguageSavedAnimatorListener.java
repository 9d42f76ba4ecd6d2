/*
 * Ties the language dialog's saved animation to the dialog: when it starts, the description, list
 * and done text are hidden, and when it ends the dialog is dismissed.
 */
package app.ui2;

import android.view.View;
import android.animation.Animator;
import android.widget.TextView;

import com.dordero.ocr.textscanner.HomeActivity;

public final class LanguageSavedAnimatorListener implements Animator.AnimatorListener {
    public final HomeActivity activity;
    public final TextView doneText;

    public LanguageSavedAnimatorListener(HomeActivity activity, TextView doneText) {
        this.activity = activity;
        this.doneText = doneText;
    }

    /**
     * Nothing is needed on cancel, because Animator calls onAnimationEnd after a cancel as well,
     * which still dismisses the dialog.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.activity.languageDialog.dismiss();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    /**
     * INVISIBLE keeps the hidden views' space while the animation plays.
     */
    @Override
    public final void onAnimationStart(Animator animator) {
        this.activity.descriptionText.setVisibility(View.INVISIBLE);
        this.activity.languageList.setVisibility(View.INVISIBLE);
        this.doneText.setVisibility(View.INVISIBLE);
    }
}

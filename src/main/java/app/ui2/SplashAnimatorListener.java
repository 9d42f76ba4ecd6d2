package app.ui2;

import android.animation.Animator;
import android.widget.TextView;

import com.dordero.ocr.textscanner.HomeActivity;

public final class SplashAnimatorListener implements Animator.AnimatorListener {
    public final HomeActivity activity;
    public final TextView responseView;

    public SplashAnimatorListener(HomeActivity activity, TextView responseView) {
        this.activity = activity;
        this.responseView = responseView;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    /**
     * Animator also calls onAnimationEnd after a cancel, so the dialog closes in both cases.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        this.activity.languageDialog.dismiss();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    /**
     * 4 is INVISIBLE, so the hidden views keep their space while the animation plays.
     */
    @Override
    public final void onAnimationStart(Animator animator) {
        this.activity.descriptionText.setVisibility(4);
        this.activity.languageList.setVisibility(4);
        this.responseView.setVisibility(4);
    }
}

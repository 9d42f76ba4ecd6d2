/*
 * Hides the fifth onboarding page's title and next button while its screen animation plays, then
 * animates them back in once the animation ends. The fragment owns the views and the context, and
 * this listener reads them only through the fragment's public fields. Those fields must already be
 * set by onCreate and onCreateView before the animation first starts.
 */
package onboarding;

import android.animation.Animator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dordero.ocr.textscanner.R;

/**
 * <p>{@link Animator.AnimatorListener Listener} that hides the title and button while the animation runs
 * and animates them in when the animation has ended</p>
 */
public final class OnboardFiveAnimatorListener implements Animator.AnimatorListener {

    /**
     * Fragment whose title, nextButton and context fields are read on each callback.
     */
    public final OnboardFiveFragment fragment;
    public OnboardFiveAnimatorListener(OnboardFiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // Hiding both views at the start means they appear only after the animation has finished.
        fragment.nextButton.setVisibility(View.INVISIBLE);
        fragment.title.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        View title = fragment.title;
        // The title floats down at once, while the button fades in 250 ms later, so the button
        // follows the title.
        Animation a1 = AnimationUtils.loadAnimation(fragment.context, R.anim.float_down);
        a1.setStartOffset(0);
        title.startAnimation(a1);
        View button = fragment.nextButton;
        Animation a2 = AnimationUtils.loadAnimation(fragment.context, R.anim.fade_in);
        a2.setStartOffset(250);
        button.startAnimation(a2);
        // The views are made visible after their view animations start, because they have been
        // INVISIBLE since onAnimationStart.
        fragment.nextButton.setVisibility(View.VISIBLE);
        fragment.title.setVisibility(View.VISIBLE);
    }

    /**
     * No work is done on cancel or repeat.
     */
    @Override
    public final void onAnimationCancel(Animator animation) {}
    @Override
    public final void onAnimationRepeat(Animator animation) {}
}

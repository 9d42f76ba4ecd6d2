/*
 * Routes button clicks on the fourth onboarding page by the action code the listener was built
 * with. Code 0 moves to the next page, code 1 logs a drop-off event and goes to the home screen
 * through the Onboarding activity, and any other value returns to the previous page.
 */
package onboarding;

import android.view.View;

import com.dordero.ocr.textscanner.Onboarding;

/**
 * <p>{@link View.OnClickListener Listener} to handle actions when buttons are pressed</p>
 */
public final class OnboardFourClickListener implements View.OnClickListener {

    public final int action;
    public final OnboardFourFragment fragment;

    public OnboardFourClickListener(OnboardFourFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The codes come from OnboardFourFragment.onCreateView: 0 is next, 1 is skip and 2 is
        // back.
        switch (action) {
            case 0:
                Onboarding.nextPage();
                break;
            case 1:
                fragment.tracker.logEvent("SCREEN_4_ONBOARDING_DROPOFF", "left onboarding");
                ((Onboarding)fragment.activity).navigateToHome();
                break;
            default:
                Onboarding.previousPage();
                break;
        }
    }
}

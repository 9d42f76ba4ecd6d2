/*
 * Routes clicks on the fifth onboarding page by the action code the listener was built with. Codes
 * 0 and 1 both leave for the home screen through the Onboarding activity, each after logging its
 * own analytics event, and any other code goes back a page.
 */
package onboarding;

import android.view.View;

import com.dordero.ocr.textscanner.Onboarding;

/**
 * <p>{@link View.OnClickListener Listener} to handle actions when buttons are pressed</p>
 */
public final class OnboardFiveClickListener implements View.OnClickListener {

    public final int action;
    public final OnboardFiveFragment fragment;

    public OnboardFiveClickListener(OnboardFiveFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The codes match the ones passed in OnboardFiveFragment.onCreateView: 0 is next, 1 is
        // skip and 2 is back.
        switch (action) {
            case 0:
                fragment.tracker.logEvent("ONBOARD_COMPLETE_BEGIN_PRESS", "begin app button pressed");
                ((Onboarding)fragment.activity).navigateToHome();
                break;
            case 1:
                fragment.tracker.logEvent("SCREEN_5_ONBOARDING_DROPOFF", "left onboarding");
                ((Onboarding)fragment.activity).navigateToHome();
                break;
            default:
                Onboarding.previousPage();
                break;
        }
    }
}

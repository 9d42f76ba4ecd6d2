/*
 * Shows the last onboarding page, wiring its three buttons to OnboardFiveClickListener and its
 * Lottie animation to OnboardFiveAnimatorListener. Both listeners read the context, activity and
 * tracker that onCreate sets. The animation plays on resume, but only while the page is marked
 * visible. When the page later becomes visible, setUserVisibleHint hides the title and button and
 * replays the animation, and the animator listener reveals them again at its end.
 */
package onboarding;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.dordero.ocr.textscanner.R;

import analytics.AnalyticsLogger;

/**
 * <p>Fragment to display last screen page in Onboarding activity</p>
 */
public class OnboardFiveFragment extends Fragment {

    public FragmentActivity activity;
    public Context context;
    public TextView skipButton;
    /**
     * Hidden and shown again by OnboardFiveAnimatorListener around each animation run.
     */
    public Button nextButton;
    public ImageView backButton;
    public TextView title;
    public LottieAnimationView screenAnimation;
    public AnalyticsLogger tracker;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        activity = getActivity();
        // The click listener uses this tracker for the completion and drop-off events.
        tracker = new AnalyticsLogger(context, 22);
        SharedPreferences prefs = context.getSharedPreferences("com.dordero.ocr.textscanner.settings", 0);
        SharedPreferences adPrefs = context.getSharedPreferences("com.dordero.ocr.textscanner.adsettings", 0);
        prefs.edit();
        adPrefs.edit();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the container's layout params are not
        // applied to the root view.
        View v = inflater.inflate(R.layout.onboard_five_fragment, null);

        title = v.findViewById(R.id.title);
        TextView endDesc = v.findViewById(R.id.description);
        screenAnimation = v.findViewById(R.id.screenImage);
        skipButton = v.findViewById(R.id.skip);
        backButton = v.findViewById(R.id.back);
        nextButton = v.findViewById(R.id.nextPage);

        nextButton.setOnClickListener(new OnboardFiveClickListener(this, 0));
        skipButton.setOnClickListener(new OnboardFiveClickListener(this, 1));
        backButton.setOnClickListener(new OnboardFiveClickListener(this, 2));

        // The listener is registered once per view creation and reacts to every later
        // playAnimation call.
        screenAnimation.addAnimatorListener(new OnboardFiveAnimatorListener(this));

        return v;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Returns early when the page is not marked visible, so a page that is resumed but hidden
        // does not play its animation.
        if(!getUserVisibleHint()) return;

        // Playback is clamped to frames 10 through 100 of the animation.
        screenAnimation.setMinFrame(10);
        screenAnimation.setMaxFrame(100);
        screenAnimation.playAnimation();
    }

    @Override
    public final void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // The isResumed check makes sure the views from onCreateView exist before they are
        // touched, and onResume is then called directly to replay the animation.
        if (visible && isResumed()) {
            // The views are hidden here as well as in onAnimationStart, so they stay hidden until
            // the replay ends.
            nextButton.setVisibility(View.INVISIBLE);
            title.setVisibility(View.INVISIBLE);
            onResume();
        }
    }
}

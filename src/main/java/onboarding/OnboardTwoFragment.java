/*
 * Shows the second onboarding page and connects its next, skip and back buttons to
 * OnboardTwoClickListener with action codes 0, 1 and 2. onCreate sets the context, activity and
 * analytics tracker that the listener reads when skip is pressed, so it must run before any click.
 * Only the skip and back buttons are kept in fields. The other views are looked up as locals in
 * onCreateView.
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
 * <p>Fragment to display second screen page in Onboarding activity</p>
 */
public class OnboardTwoFragment extends Fragment {

    public FragmentActivity activity;
    public Context context;
    /**
     * The skip handler reads this tracker through the fragment to log its drop-off event.
     */
    public AnalyticsLogger tracker;
    public TextView skipButton;
    public ImageView backButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        activity = getActivity();
        // A new logger is built for each fragment instance from the context fetched just above.
        tracker = new AnalyticsLogger(context, 22);
        SharedPreferences prefs = context.getSharedPreferences("com.dordero.ocr.textscanner.settings", 0);
        SharedPreferences adPrefs = context.getSharedPreferences("com.dordero.ocr.textscanner.adsettings", 0);
        prefs.edit();
        adPrefs.edit();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the root view takes no layout params from
        // the container.
        View v = inflater.inflate(R.layout.onboard_two_fragment, null);

        TextView title =  v.findViewById(R.id.title);
        TextView description = v.findViewById(R.id.description);
        LottieAnimationView screenImage = v.findViewById(R.id.screenImage);

        skipButton = v.findViewById(R.id.skip);
        backButton = v.findViewById(R.id.back);
        Button nextButton = v.findViewById(R.id.nextPage);

        // The action code selects the listener's branch, and each button gets its own listener
        // instance.
        nextButton.setOnClickListener(new OnboardTwoClickListener(this, 0));
        skipButton.setOnClickListener(new OnboardTwoClickListener(this, 1));
        backButton.setOnClickListener(new OnboardTwoClickListener(this, 2));

        return v;
    }
}

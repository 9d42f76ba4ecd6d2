/*
 * Shows the About screen. It inflates the layout, logs a screen-view analytics event named after
 * the fragment's class, starts a remote configuration fetch with a minimum fetch interval, and
 * wires the developer logo to a click handler. The fetch runs asynchronously, so its result is
 * handled later by the TaskListener attached to the task, not during view creation.
 */
package com.dordero.ocr.textscanner.ui.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dordero.ocr.textscanner.R;

import d0.ConfigBuilder;

import app.tasks.ClickListener;

import prefs.Preferences;

import app.callback.TaskListener;

public class AboutFragment extends Fragment {

    public String title = "";
    public Preferences remoteConfig;
    public FirebaseAnalytics analytics;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View aboutView = inflater.inflate(R.layout.fragment_about, container, false);

        analytics = FirebaseAnalytics.getInstance(getContext());
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

        ImageView link = aboutView.findViewById(R.id.developer_logo);
        remoteConfig = Preferences.getInstance();
        ConfigBuilder builder = new ConfigBuilder();
        builder.setFetchInterval(43200L);
        ConfigBuilder configSettings = builder.build();
        remoteConfig.setConfigSettings(configSettings);
        remoteConfig.fetch();

        // The listener is attached after fetch() so it is bound to the task that fetch started; it
        // receives this fragment so it can act on it once the fetch completes.
        remoteConfig.getTask().addOnCompleteListener(new TaskListener(this, 2));

        link.setOnClickListener(new ClickListener(this, 6));
        return aboutView;
    }
}

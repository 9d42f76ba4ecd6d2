/*
 * Sends named analytics events through the Firebase Analytics instance of the given context, each
 * carrying its text under the log_description parameter.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs the app's analytics events, each with a short description.
 */
public class AnalyticsLogger {
    public final int kind;
    public final FirebaseAnalytics analytics;

    public AnalyticsLogger(Context context, int kind) {
        this.kind = kind;
        this.analytics = FirebaseAnalytics.getInstance(context);
    }

    public final void logEvent(String name, String description) {
        Bundle bundle = new Bundle();
        // Each call builds a fresh Bundle, so no parameters carry over from one event to the next.
        bundle.putString("log_description", description);
        analytics.logEvent(name, bundle);
    }
}

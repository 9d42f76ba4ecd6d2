package app.analytics;

import android.content.Context;

/**
 * The app's analytics logger under the name the premium sheet uses.
 */
public class AnalyticsLogger extends analytics.AnalyticsLogger {
    public AnalyticsLogger(Context context, int kind) {
        super(context, kind);
    }
}

// Stand-in for Firebase In-App Messaging's display presenter (FirebaseInAppMessagingDisplay).
package app.result.actions;

import android.app.Activity;

import messaging.DisplayCallbacks;

public class ResultPresenter {
    public DisplayCallbacks metricsListener;
    public Object pending;

    public void release(Activity activity) {
    }
}

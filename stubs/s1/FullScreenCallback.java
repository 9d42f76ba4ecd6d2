// Stand-in for the renamed notification helper the messaging service calls: the notification channel and a builder on it.
package s1;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public class FullScreenCallback {
    public static final String CHANNEL_ID = "messages";

    public static NotificationChannel createChannel() {
        return new NotificationChannel(CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static Notification.Builder newBuilder(Context context) {
        return new Notification.Builder(context, CHANNEL_ID);
    }
}

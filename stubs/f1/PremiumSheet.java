// Stand-in for the renamed notify helper the messaging service calls (despite its name, no sheet): posts a notification.
package f1;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class PremiumSheet {
    public static final int NOTIFICATION_ID = 1;
    private final Context context;

    public PremiumSheet(Context context) {
        this.context = context;
    }

    public void show(Notification notification) {
        context.getSystemService(NotificationManager.class).notify(NOTIFICATION_ID, notification);
    }
}

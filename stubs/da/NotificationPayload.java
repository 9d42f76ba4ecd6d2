// Stand-in for Firebase Messaging's RemoteMessage.Notification: the title and body of a message's notification part.
package da;

import com.google.firebase.messaging.NotificationParams;

public class NotificationPayload {
    public final String title;
    public final String body;

    public NotificationPayload(NotificationParams parser) {
        title = parser.getString("title");
        body = parser.getString("body");
    }
}

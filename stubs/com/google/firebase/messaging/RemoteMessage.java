// Stand-in for Firebase Messaging's RemoteMessage: the message bundle and its notification part, read lazily by the caller.
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {
    public final Bundle bundle;
    public Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** Stand-in for RemoteMessage.Notification: the title and body of a message's notification part. */
    public static class Notification {
        public final String title;
        public final String body;

        public Notification(NotificationParams parser) {
            title = parser.getString("title");
            body = parser.getString("body");
        }
    }
}

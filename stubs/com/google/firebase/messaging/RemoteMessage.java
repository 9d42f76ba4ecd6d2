// Stand-in for Firebase Messaging's RemoteMessage: the message bundle and its notification part, read lazily by the caller.
package com.google.firebase.messaging;

import android.os.Bundle;

import da.NotificationPayload;

public class RemoteMessage {
    public final Bundle bundle;
    public NotificationPayload notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }
}

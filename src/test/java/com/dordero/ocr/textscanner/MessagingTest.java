/*
 * Calls MyFirebaseMessagingService.onMessageReceived with hand-built RemoteMessage objects and
 * inspects the notifications that Robolectric's NotificationManager records. A message with a
 * notification part must post exactly one notification carrying its title, its body, the app's
 * notify icon and auto-cancel. A data-only message must post none.
 */
package com.dordero.ocr.textscanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.dordero.ocr.textscanner.models.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 5: a message from the messaging service becomes a system notification. */
@RunWith(RobolectricTestRunner.class)
public class MessagingTest {

    /**
     * The gcm.n keys are where RemoteMessage reads a notification part from. The data-only branch
     * leaves them out, so that message carries only a data pair.
     */
    private static RemoteMessage message(boolean withNotification) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "test");
        if (withNotification) {
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.n.title", "New feature");
            bundle.putString("gcm.n.body", "Scan PDFs now");
        } else {
            bundle.putString("promo", "data only");
        }
        return new RemoteMessage(bundle);
    }

    private static NotificationManager manager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aNotificationMessageIsPostedWithItsTitleBodyAndIcon() {
        // setupService runs the service's onCreate before the message is handed in.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(message(true));

        // Robolectric starts each test with a fresh application, so the count begins at zero.
        assertEquals(1, shadowOf(manager()).getAllNotifications().size());
        Notification posted = shadowOf(manager()).getAllNotifications().get(0);
        assertEquals("New feature", shadowOf(posted).getContentTitle().toString());
        assertEquals("Scan PDFs now", shadowOf(posted).getContentText().toString());
        assertEquals(R.drawable.ic_notify, posted.getSmallIcon().getResId());
        // Masking with FLAG_AUTO_CANCEL checks only that bit, whatever other flags the
        // notification sets.
        assertEquals(Notification.FLAG_AUTO_CANCEL, posted.flags & Notification.FLAG_AUTO_CANCEL);
    }

    @Test
    public void aDataOnlyMessagePostsNothing() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(message(false));

        assertEquals(0, shadowOf(manager()).getAllNotifications().size());
    }
}

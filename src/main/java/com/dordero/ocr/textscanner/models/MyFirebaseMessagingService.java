/*
 * Turns an incoming push message into a system notification. When the message has no parsed
 * notification, its raw data bundle is checked and, if it holds notification fields, parsed into
 * one; a message with nothing usable is dropped. The title and body go into a notification that
 * cancels itself when tapped, and the built notification is handed to PremiumSheet to show. On
 * Android O and later a channel is registered first and the builder comes from FullScreenCallback,
 * since notifications there need a channel; older versions use the plain builder.
 */
package com.dordero.ocr.textscanner.models;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.NotificationParams;
import com.google.firebase.messaging.RemoteMessage;
import com.dordero.ocr.textscanner.R;

import f1.PremiumSheet;

import s1.FullScreenCallback;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        if (message.notification == null) {
            Bundle bundle = message.bundle;
            if (NotificationParams.isNotification(bundle)) {
                NotificationParams parser = new NotificationParams(bundle);
                message.notification = new RemoteMessage.Notification(parser);
            }
        }
        if (message.notification == null) {
            Bundle bundle = message.bundle;
            if (NotificationParams.isNotification(bundle)) {
                NotificationParams parser = new NotificationParams(bundle);
                message.notification = new RemoteMessage.Notification(parser);
            }
        }
        // Messages that carry only data and no notification fields stop here, and nothing is
        // shown.
        if (message.notification == null) return;
        String title = message.notification.title;
        String body = message.notification.body;
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = FullScreenCallback.createChannel();
            NotificationManager manager = getSystemService(NotificationManager.class);
            // Registering the channel on every message is accepted by the platform, because
            // creating a channel with an id that already exists does not add a second one.
            manager.createNotificationChannel(channel);
            builder = FullScreenCallback.newBuilder(getApplicationContext())
                    .setContentTitle(title)
                    .setContentText(body)
                    .setSmallIcon(R.drawable.ic_notify)
                    .setAutoCancel(true);
            Context context = getApplicationContext();
            new PremiumSheet(context).show(builder.build());
        } else
        {
            Context context = getApplicationContext();
            builder = new Notification.Builder(context).setContentTitle(title)
                            .setContentText(body).setSmallIcon(R.drawable.ic_notify).setAutoCancel(true);
            new PremiumSheet(context).show(builder.build());
        }
    }
}

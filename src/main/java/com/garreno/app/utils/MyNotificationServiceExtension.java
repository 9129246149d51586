/*
 * Handles each remote notification from OneSignal before display. It makes a mutable copy,
 * attaches a NotificationAction extender built with the context and this handler, and completes
 * the event with that copy.
 */
package com.garreno.app.utils;

import android.app.NotificationManager;
import android.content.Context;

import com.onesignal.OSMutableNotification;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

import notification.NotificationAction;

public final class MyNotificationServiceExtension implements OneSignal.OSRemoteNotificationReceivedHandler {
    public NotificationManager notificationManager;

    public void remoteNotificationReceived(Context context, OSNotificationReceivedEvent event) {
        OSNotification notification = null;
        OSMutableNotification mutable = null;
        if (event != null)
            notification = event.getNotification();

        // Copy the received notification into a mutable one (OSNotification.mutableCopy copies every
        // field)
        if (notification != null) {
            OSMutableNotification mutableNotification = notification.mutableCopy();
            mutable = mutableNotification;
        }

        if (mutable != null)
            mutable.setExtender(new NotificationAction(18, context, this));

        // When the event carried no notification, mutable is still null and the event is completed
        // with null.
        if (event != null)
            event.complete(mutable);
    }
}

package com.garreno.app.utils;

import android.app.NotificationManager;
import android.content.Context;

import com.onesignal.i0_2;
import com.onesignal.k0_2;
import com.onesignal.k1_2;
import com.onesignal.u0_2;

import notification.NotificationAction;

/**
 * Copies each incoming notification, gives the copy a NotificationAction and hands the copy back
 * to the event.
 */
public final class MyNotificationServiceExtension implements k1_2 {
    public NotificationManager notificationManager;

    /**
     * A null event and an event without a notification are both tolerated; nothing is thrown.
     */
    public void remoteNotificationReceived(Context context, u0_2 event) {
        k0_2 notification = null;
        // mutable stays null unless a notification was present; a non-null event is then still
        // given null.
        k0_2 mutable = null;
        if (event != null)
            notification = event.d;

        // Copy the received notification into a mutable one
        if (notification != null) {
            i0_2 mutableNotification = new i0_2();
            mutableNotification.q = 1;
            mutableNotification.a_2 = notification.a_2;
            mutableNotification.b = notification.b;
            mutableNotification.c = notification.c;
            mutableNotification.d = notification.d;
            mutableNotification.e = notification.e;
            mutableNotification.f = notification.f;
            mutableNotification.g = notification.g;
            mutableNotification.h = notification.h;
            mutableNotification.i = notification.i;
            mutableNotification.j = notification.j;
            mutableNotification.k = notification.k;
            mutableNotification.l = notification.l;
            mutableNotification.m = notification.m;
            mutableNotification.n = notification.n;
            mutableNotification.o = notification.o;
            mutableNotification.p = notification.p;
            mutableNotification.q = notification.q;
            mutableNotification.r = notification.r;
            mutableNotification.s = notification.s;
            mutableNotification.t = notification.t;
            mutableNotification.u = notification.u;
            mutableNotification.v = notification.v;
            mutableNotification.w = notification.w;
            mutableNotification.x = notification.x;
            mutableNotification.y = notification.y;
            mutableNotification.z = notification.z;
            mutableNotification.A = notification.A;
            mutable = mutableNotification;
        }

        if (mutable != null)
            mutable.a_2 = new NotificationAction(18, context, this);

        if (event != null)
            event.a(mutable);
    }
}

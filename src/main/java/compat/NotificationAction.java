package compat;

import android.app.PendingIntent;

import androidx.core.app.NotificationCompat;

/** androidx's NotificationCompat.Action under the name the download notifications use. */
public class NotificationAction extends NotificationCompat.Action {

    public NotificationAction(int icon, CharSequence title, PendingIntent intent) {
        super(icon, title, intent);
    }
}

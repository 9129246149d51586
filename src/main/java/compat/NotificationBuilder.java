package compat;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

/**
 * androidx's NotificationCompat.Builder as the download notifications (app.download.
 * DownloadNotificationReceiver) fill it: field by field, as the library does inside its own package.
 * The fields go to the builder's setters when the notification is built.
 */
public class NotificationBuilder extends NotificationCompat.Builder {

    /** Holds the small icon and the flags set through setFlag. */
    public final Notification notification = new Notification();

    public CharSequence contentTitle;

    public CharSequence contentText;

    public int visibility;

    public String category;

    public int progressMax;

    public int progress;

    public boolean progressIndeterminate;

    /** The builder's own action list: an action added here is built with the notification. */
    public final ArrayList<NotificationCompat.Action> actions = mActions;

    public NotificationBuilder(Context context, String channelId) {
        super(context, channelId);
    }

    public static CharSequence limitCharSequenceLength(CharSequence cs) {
        return NotificationCompat.Builder.limitCharSequenceLength(cs);
    }

    /** Sets or clears a Notification.flags bit (2 is FLAG_ONGOING_EVENT). */
    public void setFlag(int mask, boolean value) {
        if (value) {
            notification.flags |= mask;
        } else {
            notification.flags &= ~mask;
        }
    }

    @Override
    public Notification build() {
        setSmallIcon(notification.icon);
        setContentTitle(contentTitle);
        setContentText(contentText);
        setVisibility(visibility);
        setCategory(category);
        setProgress(progressMax, progress, progressIndeterminate);
        setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        Notification built = super.build();
        built.flags |= notification.flags;
        return built;
    }
}

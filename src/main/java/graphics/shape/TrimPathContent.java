package graphics.shape;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The download notification channel, looked up and built for API 26 and up (the calls R8 moved
 * out of app.download.DownloadNotificationReceiver): id "app.DOWNLOAD_CHANNEL_ID", low importance,
 * so progress updates make no sound.
 */
public final class TrimPathContent {

    public static final String CHANNEL_ID = "app.DOWNLOAD_CHANNEL_ID";

    private TrimPathContent() {
    }

    /** The channel, or null when it was never created. */
    public static NotificationChannel getChannel(NotificationManager manager) {
        return manager.getNotificationChannel(CHANNEL_ID);
    }

    public static NotificationChannel newChannel(CharSequence name) {
        return new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
    }
}

package notification

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.garreno.app.R
import graphics.shape.TrimPathContent

/**
 * Posts a one-off notification on the download channel: a download finished or failed
 * (DownloadCompleteReceiver, DownloadFileService). It can be swiped away and closes on a tap.
 */
class DisplayNotification {

    fun buildNotification(context: Context, title: String, text: String?, id: Int) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= 26 && TrimPathContent.getChannel(manager) == null) {
            val channel = TrimPathContent.newChannel(context.getString(R.string.download_channel_name))
            channel.description = context.getString(R.string.download_channel_description)
            manager.createNotificationChannel(channel)
        }
        val notification = NotificationCompat.Builder(context, TrimPathContent.CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_stat_notification)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .build()
        manager.notify(id, notification)
    }
}

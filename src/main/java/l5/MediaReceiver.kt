/*
 * Keeps the audio service's foreground notification and receives its stop action. register, start
 * and update do nothing once owner is null. Each notification is rebuilt from the service's
 * current song by build, which creates the channel when it is absent. update only reposts while
 * active is true and, on API 33 and up, only with the notification permission. The stop action is
 * a broadcast caught by this receiver, which asks the owner to release playback.
 */
package l5

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.android.player.service.SongPlayerService
import com.garreno.app.R

/**
 * The audio service's notification and the receiver of its stop action: [start] puts the service
 * in the foreground with the notification, [update] shows the current song on it while [active],
 * and the notification's stop action releases the playback.
 */
class MediaReceiver(var owner: SongPlayerService?) : BroadcastReceiver() {
    var registered: Boolean = false
    /**
     * Nothing in this class sets it, so update stays silent until it is set from outside.
     */
    var active: Boolean = false

    fun register() {
        val service = owner ?: return
        // Not exported, so the receiver takes broadcasts only from this app, which is where the
        // notification's stop intent comes from.
        ContextCompat.registerReceiver(service, this, IntentFilter(ACTION_STOP), ContextCompat.RECEIVER_NOT_EXPORTED)
        registered = true
    }

    fun start() {
        val service = owner ?: return
        // The same NOTIFICATION_ID is later given to notify, so each update replaces this
        // notification instead of adding a second one.
        service.startForeground(NOTIFICATION_ID, build(service))
    }

    /** Shows the current song; nothing while the notification is not up. */
    fun update() {
        val service = owner ?: return
        if (!active) return
        // Without POST_NOTIFICATIONS on API 33 and up, the update is dropped and the earlier text
        // stays.
        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(service, android.Manifest.permission.POST_NOTIFICATIONS) != android.content.pm.PackageManager.PERMISSION_GRANTED
        ) return
        NotificationManagerCompat.from(service).notify(NOTIFICATION_ID, build(service))
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action is ignored, and so is the stop action when there is no owner.
        if (ACTION_STOP == intent.action) owner?.releasePlayback()
    }

    private fun build(service: SongPlayerService) = run {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = service.getSystemService(NotificationManager::class.java)
            // The channel is created only when missing, at low importance, so song changes make no
            // sound.
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, service.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
                )
            }
        }
        val song = service.getCurrentSong()
        // Request code 0 and FLAG_IMMUTABLE, with the intent limited to this package, so the stop
        // action reaches only this receiver.
        val stop = android.app.PendingIntent.getBroadcast(
            service, 0, Intent(ACTION_STOP).setPackage(service.packageName),
            android.app.PendingIntent.FLAG_IMMUTABLE
        )
        NotificationCompat.Builder(service, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_stat_notification)
            .setContentTitle(song?.title ?: service.getString(R.string.app_name))
            .setContentText(song?.artist)
            .setOnlyAlertOnce(true)
            .addAction(0, service.getString(R.string.cancel), stop)
            .build()
    }

    companion object {
        const val NOTIFICATION_ID = 4011
        const val CHANNEL_ID = "audio_player"
        const val ACTION_STOP = "app.ACTION_STOP_AUDIO"
    }
}

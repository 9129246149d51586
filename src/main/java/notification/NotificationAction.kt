package notification

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.garreno.app.R

/**
 * The look MyNotificationServiceExtension gives each push notification before OneSignal shows it
 * (action 18): the app's status-bar icon, tinted with its primary colour.
 */
class NotificationAction(
    private val action: Int,
    private val context: Context,
    private val owner: Any
) : NotificationCompat.Extender {

    override fun extend(builder: NotificationCompat.Builder): NotificationCompat.Builder =
        builder.setSmallIcon(R.drawable.ic_stat_notification)
            .setColor(ContextCompat.getColor(context, R.color.primary))
}

package notifications

import com.garreno.persistence.model.Notification

/** Who handles a tap on a notification row (the notifications screen). */
interface NotificationItemCallback {
    fun onNotificationClick(notification: Notification)
}

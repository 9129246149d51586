package notifications

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal

/**
 * Opens the app when the user taps a push notification (the manifest turns OneSignal's own
 * opening off). The notification's additional data "screen", "id" and "comment_id" become string
 * extras of the launcher activity's intent, which MainActivity.onNewIntent routes; its launch URL,
 * an app deep link, becomes the intent's data for the navigation graph.
 */
class NotificationOpenedHandler(private val context: Context) : OneSignal.OSNotificationOpenedHandler {

    override fun notificationOpened(result: OSNotificationOpenedResult?) {
        val notification = result?.notification ?: return
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val data = notification.additionalData
        for (key in ROUTE_KEYS) {
            val value = data?.opt(key)
            if (value != null && value != org.json.JSONObject.NULL) intent.putExtra(key, value.toString())
        }
        notification.launchURL?.takeIf { it.isNotEmpty() }?.let { intent.data = Uri.parse(it) }
        context.startActivity(intent)
    }

    companion object {
        val ROUTE_KEYS = listOf("screen", "id", "comment_id")
    }
}

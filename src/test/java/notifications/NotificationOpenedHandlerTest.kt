/*
 * Checks that opening a comment push starts the app's launcher activity with the notification's
 * route. The test registers MainActivity as the launcher in Robolectric's package manager, builds
 * a notification from a raw payload, passes an Opened result to the handler and reads back the
 * intent it started.
 */
package notifications

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.test.core.app.ApplicationProvider
import com.onesignal.OSNotification
import com.onesignal.OSNotificationAction
import com.onesignal.OSNotificationOpenedResult
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A tapped push opens the launcher activity with the route MainActivity.onNewIntent reads. */
@RunWith(RobolectricTestRunner::class)
class NotificationOpenedHandlerTest {

    @Test
    fun aTappedCommentPushOpensTheAppWithItsRoute() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val launcher = ComponentName(app, "com.garreno.app.ui.MainActivity")
        // Without this registration and the MAIN/LAUNCHER filter below, Robolectric's package
        // manager knows no launcher activity for the app.
        shadowOf(app.packageManager).addActivityIfNotPresent(launcher)
        shadowOf(app.packageManager).addIntentFilterForActivity(launcher,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        // A payload as OneSignal delivers it: "custom" holds the id, the additional data and the URL
        val custom = JSONObject().put("i", "n-1").put("u", "garreno://post/2")
            .put("a", JSONObject().put("screen", "comment").put("id", 2).put("comment_id", 7))
        val payload = JSONObject().put("custom", custom.toString()).put("alert", "Carla replied")
        // OSNotification's JSONObject constructor is not public, so reflection makes it accessible
        // before the notification is built from the payload.
        val notification = OSNotification::class.java.getDeclaredConstructor(JSONObject::class.java)
            .apply { isAccessible = true }.newInstance(payload)

        NotificationOpenedHandler(app).notificationOpened(
            OSNotificationOpenedResult(notification, OSNotificationAction(OSNotificationAction.ActionType.Opened, null)))

        // Takes the first intent the application was asked to start. It is null if the handler
        // started nothing, and the next line then throws.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(launcher.className, started.component!!.className)
        assertEquals("comment", started.getStringExtra("screen"))
        // The payload's id is the number 2, yet the extra is read as the string "2", just as
        // comment_id 7 is read as "7".
        assertEquals("2", started.getStringExtra("id"))
        assertEquals("7", started.getStringExtra("comment_id"))
        assertEquals("garreno://post/2", started.dataString)
        // Starting an activity from the application context rather than an activity needs
        // FLAG_ACTIVITY_NEW_TASK, so the flag must be set.
        assertFalse(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK == 0)
    }
}

/*
 * Drives NotificationAdapter by hand, without a RecyclerView. Two holders are created and a list
 * with one unread and one read notification is submitted. Each holder is bound to a position, then
 * the texts, dot, separator and click are checked.
 */
package app.ui.notifications

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.garreno.app.R
import com.garreno.persistence.model.Notification
import notifications.NotificationItemCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Notification rows on profile_card: texts, unread dot, and a tap handed to the screen. */
@RunWith(RobolectricTestRunner::class)
class NotificationAdapterTest {

    @Test
    fun unreadRowShowsItsTextsAndDotAndTapReachesTheScreen() {
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light
        )
        // The callback records what it receives so the tap can be checked by identity.
        var tapped: Notification? = null
        val adapter = NotificationAdapter(object : NotificationItemCallback {
            override fun onNotificationClick(notification: Notification) { tapped = notification }
        })
        // Only this notification has no read_at; the test expects the dot for it and none for the
        // second.
        val unread = Notification(id = 1, title = "New lesson", message = "Lesson 3 is out", ago = "2h")
        val read = Notification(id = 2, title = "Welcome", message = "Hi", read_at = "2026-09-01")
        val parent = FrameLayout(context)
        val first = adapter.onCreateViewHolder(parent, 0) as NotificationViewHolder
        val second = adapter.onCreateViewHolder(parent, 0) as NotificationViewHolder
        // With no earlier list, ListAdapter applies the first list at once, so getItem already
        // works for the binds below.
        adapter.submitList(listOf<Any>(unread, read))
        adapter.onBindViewHolder(first, 0)
        adapter.onBindViewHolder(second, 1)

        val row = first.itemView
        assertEquals("New lesson", row.findViewById<TextView>(R.id.textView)!!.text.toString())
        // The message text is expected in the TextView with id image.
        assertEquals("Lesson 3 is out", row.findViewById<TextView>(R.id.image)!!.text.toString())
        assertEquals("2h", row.findViewById<TextView>(R.id.subtitle)!!.text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.notificationUnreadIcon)!!.visibility)
        assertEquals(View.GONE, second.itemView.findViewById<View>(R.id.notificationUnreadIcon)!!.visibility)
        assertEquals(View.GONE, second.itemView.findViewById<View>(R.id.separator)!!.visibility)
        row.performClick()
        // assertSame checks identity, so the adapter must pass the bound object itself.
        assertSame(unread, tapped)
    }
}

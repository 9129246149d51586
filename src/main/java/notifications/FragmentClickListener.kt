package notifications

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import com.garreno.app.ui.main.notifications.NotificationsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Clicks of the notifications screen: 0 opens the system's notification settings of the app (the
 * snackbar shown while notifications are off), 1 loads the list again through the screen's view
 * model (the error view's button).
 */
class FragmentClickListener(
    private val fragment: Fragment,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> fragment.startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, fragment.requireContext().packageName)
            )
            else -> fragment.getViewModel<NotificationsViewModel>().notificationsTrigger.value = true
        }
    }
}

/*
 * Runs one deferred home-screen action chosen by an integer code, as a Runnable posted to the
 * fragment's handler. Codes 0 to 3 each have their own action, and any other code scrolls the list
 * back to the top.
 */
package ui.home

import android.app.NotificationManager
import android.content.Context.NOTIFICATION_SERVICE
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.N
import androidx.navigation.ActionOnlyNavDirections
import com.garreno.app.R
import com.garreno.app.ui.main.home.HomeFragment
import com.google.android.material.appbar.AppBarLayout
import com.onesignal.OneSignal
import androidx.navigation.Navigation

class HomeActionTask(val owner: HomeFragment, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                // Code 0 does nothing itself but reposts this task with code 3 after 600 ms, so
                // the selected tag is cleared later.
                this.owner.pendingHandler.postDelayed(HomeActionTask(owner, 3), 600)
            }
            1 -> {
                owner.parentMainFragment?.apply {
                    // Navigation is skipped when the parent fragment is not added.
                    if (isAdded) {
                        owner.navigate(Navigation.findNavController(requireView()),
                                ActionOnlyNavDirections(R.id.action_mainFragment_to_premium)
                        )
                    }
                }
            }
            2 -> {
                // The flag is set before the check, so it is true even when no prompt appears.
                owner.hasShownPrompt = true
                owner.parentMainFragment?.apply {
                    val nm = requireContext().getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    // areNotificationsEnabled needs API 24, so older versions never show the
                    // prompt.
                    if ((SDK_INT >= N) && !nm.areNotificationsEnabled()) {
                        OneSignal.promptForPushNotifications()
                    }
                }
            }
            3 -> {
                owner.viewModel.setSelectedTag(null)
            }
            else -> {
                // Any other code scrolls the list to the top and expands the app bar with
                // animation.
                owner.viewBinding.homeRecyclerView.smoothScrollToPosition(0)
                owner.contentView?.findViewById<AppBarLayout>(R.id.appbar)?.setExpanded(true, true)
            }
        }
    }
}

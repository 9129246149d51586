/*
 * Turns bottom-bar events and a map result into navigation on MainFragment. A selection hides the
 * keyboard and brings the tab forward in mainNavController, either by popping back to an existing
 * entry or by pushing a new one. It then returns whether the bar marks the item. Reselecting the
 * community or home tab scrolls that tab's list. The map result either shows a warning snackbar or
 * opens the stories camera with the selected tag id.
 */
package app.main.actions

import android.view.MenuItem
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.garreno.app.R
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.community.CommunityFragment
import com.garreno.app.ui.main.home.HomeFragment
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialSharedAxis
import androidx.core.content.ContextCompat
import androidx.activity.result.ActivityResultCallback as ResultCallback
import app.util.media.hideKeyboard
import androidx.navigation.fragment.findNavController
import ui.home.HomeActionTask

class MainNavigationListener(val fragment: MainFragment) :
    NavigationBarView.OnItemSelectedListener,
    NavigationBarView.OnItemReselectedListener,
    ResultCallback<Map<String, Boolean>> {
    override fun onNavigationItemReselected(item: MenuItem) {
        with(fragment) {
            // Find first fragment in mainNavHostFragment
            when {
                item.itemId == R.id.communityFragment -> {
                    val communityFragment =
                        mainNavHostFragment.childFragmentManager.fragments[0]
                    if (communityFragment != null && communityFragment is CommunityFragment) {
                        communityFragment.scrollToTopIfNeeded()
                    }
                }
                item.itemId == R.id.homeFragment -> {
                    val homeFragment = mainNavHostFragment.childFragmentManager.fragments[0]
                    if (homeFragment != null && homeFragment is HomeFragment) {
                        val layoutManager = homeFragment.binding.recyclerView.layoutManager
                        // The cast throws unless the list uses a LinearLayoutManager.
                        val linearLayoutManager = layoutManager as LinearLayoutManager
                        val position =
                            linearLayoutManager.findFirstVisibleItemPosition()
                        // Example: if the first visible item is 25, the list jumps to 10 and then
                        // posts HomeActionTask. If it is 5, the task is only posted. If it is 0,
                        // the list is already at the top and nothing happens.
                        if (position > 0) {
                            if (position > 10) {
                                homeFragment.binding.recyclerView.scrollToPosition(10)
                            }
                            homeFragment.binding.run {
                                // post queues the task on the view's message queue, so it runs
                                // after this handler returns, once the jump above has been
                                // requested.
                                recyclerView.post(
                                    HomeActionTask(
                                        homeFragment,
                                        4
                                    )
                                )
                            }
                        }
                    }

                }
            }
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        with(fragment) {
            //Hide Keyboard
            (requireActivity() as MainActivity).hideKeyboard()

            // Stays true for every tab except community and notifications, whose own checks may
            // refuse the selection.
            var shouldSelectItem = true
            if (item.itemId == R.id.homeFragment) {
                mainNavController.apply {
                    // With inclusive false, popBackStack returns true when a home entry was
                    // already on the stack and is now on top. Only otherwise is a new one pushed.
                    if (!popBackStack(R.id.homeFragment, false)) {
                        navigate(R.id.homeFragment, null, navOptions)
                    }
                }
            } else if (item.itemId == R.id.communityFragment) {
                // The Boolean from navigateToMainTab becomes the return value.
                shouldSelectItem = navigateToMainTab()
            } else if (item.itemId == R.id.favoriteFragment) {
                mainNavController.apply {
                    // Skips any navigation when the favorites tab is already shown. A null current
                    // destination passes this check.
                    if (currentDestination?.id != R.id.favoriteFragment) {
                        if (!popBackStack(R.id.favoriteFragment, false)) {
                            navigate(R.id.favoriteFragment, null, navOptions)
                        }
                    }
                }
            } else if (item.itemId == R.id.archiveFragment) {
                // The downloads tab, as the favorites tab: no duplicate entry for the open tab.
                mainNavController.apply {
                    if (currentDestination?.id != R.id.archiveFragment) {
                        if (!popBackStack(R.id.archiveFragment, false)) {
                            navigate(R.id.archiveFragment, null, navOptions)
                        }
                    }
                }
            } else if (item.itemId == R.id.notificationFragment) {
                // The notifications tab is selected only when redirectToLoginIfNeeded returns
                // false. Otherwise nothing is navigated here.
                shouldSelectItem = !MainFragment.redirectToLoginIfNeeded(this)

                if (shouldSelectItem) {
                    mainNavController.apply {
                        if (currentDestination?.id != R.id.notificationFragment) {
                            if (!popBackStack(R.id.notificationFragment, false)) {
                                navigate(R.id.notificationFragment, null, navOptions)
                            }
                        }
                    }
                }
            }
            // Returning false leaves the previously selected item highlighted in the bar.
            return shouldSelectItem
        }


    }


    override fun onActivityResult(input: Map<String, Boolean>) {
        with(fragment) {


            val tags = input as Map<String, Boolean>
            // Counts the entries mapped to false. Two or more show the snackbar, while a single
            // false entry still navigates, as none does.
            if (tags.filter { it.value == false }.size > 1) {
                val msgNope = getString(R.string.profile_loading_dont_go)
                // The snackbar is anchored to mainBinding.frameLayout and restyled with a carbon
                // background and white text before it is shown.
                val frameLayout = mainBinding.frameLayout
                val text =
                    Snackbar.make(
                        frameLayout,
                        msgNope,
                        Snackbar.LENGTH_LONG
                    )
                text.view.setBackgroundColor(
                    ContextCompat.getColor(
                        frameLayout.context,
                        R.color.carbon
                    )
                )
                text.setTextColor(
                    ContextCompat.getColor(
                        frameLayout.context,
                        R.color.textColorWhite
                    )
                )
                text.show()
            } else {
                // The transitions are set before navigate so that this navigation uses them:
                // forward X-axis motion on leaving and backward on returning, 300 ms each.
                exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply {
                    duration = 300L
                }

                reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply {
                    duration = 300L
                }

                // Uses MainFragment's own nav controller, not mainNavController, and passes
                // viewModel.selectedTagId under selected_tag_id_param.
                findNavController().navigate(
                    R.id.storiesCameraFragment,
                    bundleOf(
                        "selected_tag_id_param" to viewModel.selectedTagId
                    ), null, null
                )
            }
        }
    }

}

package com.garreno.app.ui.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.ActionOnlyNavDirections
import com.garreno.app.R
import com.garreno.app.base.BaseFragment

/**
 * Start destination of nav_graph: shows the app's name while the activity starts, then moves on
 * to the main shell (bottomNavigationViewFragment), which sends a signed-out user to sign in when a
 * screen needs it. The splash leaves the back stack, so back from the shell closes the app.
 */
class SplashFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_splash, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        postToMainDelayed {
            navigateIfDestinationExists(
                navController,
                ActionOnlyNavDirections(R.id.action_splashFragment_to_bottomNavigationViewFragment)
            )
        }
    }
}

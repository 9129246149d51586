package callbacks

import androidx.activity.OnBackPressedCallback
import com.garreno.app.ui.app_disabled.AppDisabledFragment
import androidx.navigation.fragment.NavHostFragment
import com.garreno.app.ui.auth.register.RegisterFragment
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2

/**
 * Back press of a screen; type picks the screen: 3 the app-disabled block (nothing lies behind it,
 * so back closes the app), 4 the register form (back to the previous screen).
 */
class BackPressedCallback(private val target: Any, private val type: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (type) {
            3 -> (target as AppDisabledFragment).requireActivity().finish()
            4 -> NavHostFragment.findNavController(target as RegisterFragment).popBackStack()
            // The post detail leaves full screen first, then goes back.
            11 -> (target as PostDetailFragmentV2).let {
                if (it.isFullscreen) it.onExitFullscreen() else NavHostFragment.findNavController(it).popBackStack()
            }
        }
    }
}

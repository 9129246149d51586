package profile

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.findNavController
import br.com.alvebex.gamification.GamificationActivity
import com.garreno.app.R
import com.garreno.app.ui.main.profile.ProfileFragment

/**
 * Clicks of the profile screen, by mode: 0 the settings button, 1 the edit-profile button, 2 to 4
 * the avatar, e-mail and name (they edit the profile too), 5 the ranking block (opens the
 * gamification ranking).
 */
class ProfileClickListener(private val fragment: ProfileFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> navigate(R.id.action_profileFragment_to_settingsFragment)
            1, 2, 3, 4 -> navigate(R.id.action_profileFragment_to_editProfileFragment)
            5 -> fragment.startActivity(Intent(fragment.requireContext(), GamificationActivity::class.java))
        }
    }

    /** Follows the action only where the current destination has it (a double tap is ignored). */
    private fun navigate(actionId: Int) {
        val navController = fragment.findNavController()
        if (navController.currentDestination?.getAction(actionId) != null) navController.navigate(actionId)
    }
}

package actions

import android.view.View
import com.garreno.app.ui.auth.AuthFragment
import com.garreno.app.ui.auth.login.LoginFragment

/**
 * Start action of a screen's fade-in; type picks the screen: 17 the sign-in entry (its left
 * image), 18 the log-in form (its scroll view). The view is made visible as the fade starts;
 * nothing happens once the screen's view is gone.
 */
class AnimationStartAction(private val target: Any, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            17 -> {
                val fragment = target as AuthFragment
                if (fragment.view != null) fragment.authBinding.leftImage.visibility = View.VISIBLE
            }
            18 -> {
                val fragment = target as LoginFragment
                if (fragment.view != null) fragment.loginBinding.loginScroll.visibility = View.VISIBLE
            }
        }
    }
}

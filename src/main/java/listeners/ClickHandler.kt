package listeners

import android.view.View
import androidx.navigation.NavDirections
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import app.util.media.matchesPattern
import com.garreno.app.R
import com.garreno.app.ui.auth.login.LoginFragment
import com.garreno.persistence.model.LoginRequest

/**
 * Clicks of the log-in form; type picks the view: 0 create account, 1 log in, 2 forgot password,
 * 3 the logo (leaves the sign-in screens).
 */
class ClickHandler(private val fragment: LoginFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> navigate(ActionOnlyNavDirections(R.id.action_loginFragment_to_registerFragment))
            1 -> logIn()
            2 -> navigate(ActionOnlyNavDirections(R.id.action_loginFragment_to_passwordRecoveryEmailFragment))
            3 -> fragment.getAuthFragment()?.handleLoginAction()
        }
    }

    /**
     * Checks the form and, when it is complete, sends the log-in request. An empty e-mail is
     * reported before a malformed one; the password only has to be given.
     */
    private fun logIn() {
        val viewModel = fragment.viewModel
        val email = fragment.loginBinding.emailEdt.text.toString().trim()
        val password = fragment.loginBinding.password.text.toString()
        val errors = ArrayList<Pair<String, Int>>()
        if (email.isEmpty()) errors.add(viewModel.inputEmailEmpty)
        else if (!email.matchesPattern()) errors.add(viewModel.inputEmail)
        if (password.isEmpty()) errors.add(viewModel.inputPassword)
        viewModel._validationErrors.value = errors
        if (errors.isEmpty()) viewModel._loginResponse.value = LoginRequest(email, password)
    }

    /** Navigates only when the current destination has the action (a double tap does nothing). */
    private fun navigate(directions: NavDirections) {
        val navController = NavHostFragment.findNavController(fragment)
        if (navController.currentDestination?.getAction(directions.actionId) != null) {
            navController.navigate(directions)
        }
    }
}

/*
 * Drives the e-mail and password log-in screen that sits two fragment levels below AuthFragment.
 * onViewCreated wires the views and attaches the LiveData observers. onResume refreshes the
 * register button and logo visibility and fades the form in on the first resume only. Login state
 * arrives from the view model's loginResponse and goes through onLoginResponse, which saves the
 * user in castState and hands control back to AuthFragment. Validation errors from the view model
 * are mapped onto the two input layouts.
 */
package com.garreno.app.ui.auth.login

import actions.AnimationStartAction
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.garreno.app.api.Resource
import com.garreno.persistence.model.User
import com.google.android.material.snackbar.Snackbar
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.LoginFragmentBinding
import com.garreno.app.ui.auth.AuthHost
import com.garreno.app.ui.auth.AuthFragment
import app.util.media.addAfterTextChangedListener as afterTextChanged
import listeners.ClickHandler
import com.garreno.app.api.`Resource$Status` as Status
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment : BaseFragment() {

	private var hasAnimated = false

	private val handler = Handler(Looper.getMainLooper())

	val viewModel: LoginViewModel by viewModel()

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val binding1 = LoginFragmentBinding.inflate(inflater, container, false)
		_binding = binding1
		return _binding!!.root
	}

	override fun onResume() {
		super.onResume()
		// Configs that are null, or whose register is not true, hide the button; the configs
		// observer below repeats this check when they change.
		loginBinding.registerBtn.isVisible = castState.getConfigs()?.register == true

		val fragment = getAuthFragment()
		// The logo shows only when an AuthFragment grandparent exists and reports an earlier back
		// stack entry; without that grandparent the logo is gone.
		loginBinding.logo.visibility = if (fragment?.hasLoginDestination() == true) View.VISIBLE else View.GONE

		// Later resumes set the form to full opacity at once instead of fading again.
		if (hasAnimated) {
			loginBinding.loginScroll.isVisible = true
			loginBinding.loginScroll.alpha = 1f
		} else {
			hasAnimated = true
			val animationDuration = ResourcesCompat.getFloat(requireContext().resources, R.dimen.animation_duration_chart).toLong()
			// Example: a truncated resource duration of 400 gives a 700 ms start delay and a 600
			// ms fade; a duration of 0 makes the form appear at once.
			val initialDelay = if (animationDuration != 0L) 300L else 0L
			val duration = if (animationDuration != 0L) 600L else 0L

			// Alpha goes to 0 before the view is made visible, so the form never shows at full
			// opacity before the fade starts.
			loginBinding.loginScroll.alpha = 0f
			loginBinding.loginScroll.isVisible = true
			loginBinding.loginScroll.animate()
				.alpha(1f)
				.setDuration(duration)
				.setStartDelay(initialDelay + animationDuration)
				.withStartAction(AnimationStartAction(this, 18))
				.start()
		}
	}

	override fun onStop() {
		clearAnimation()
		super.onStop()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		loginBinding.registerBtn.setOnClickListener(ClickHandler(this, 0))
		loginBinding.emailEdt.afterTextChanged(loginBinding.emailLayout) { }
		loginBinding.password.afterTextChanged(loginBinding.passwordLayout) { }
		loginBinding.loginButton.setOnClickListener(ClickHandler(this, 1))
		loginBinding.forgotPassword.setOnClickListener(ClickHandler(this, 2))
		loginBinding.logo.setOnClickListener(ClickHandler(this, 3))

		viewModel.validationErrors.observe(viewLifecycleOwner) { errors ->
			when {
				viewModel.inputEmailEmpty in errors -> loginBinding.emailLayout.error = getString(viewModel.inputEmailEmpty.second)
				viewModel.inputEmail in errors -> loginBinding.emailLayout.error = getString(viewModel.inputEmail.second)
				else -> loginBinding.emailLayout.error = null
			}
			if (viewModel.inputPassword in errors) {
				loginBinding.passwordLayout.error = getString(viewModel.inputPassword.second)
			} else {
				loginBinding.passwordLayout.error = null
			}
		}

		viewModel.loginResponse.observe(viewLifecycleOwner) { onLoginResponse(it) }

		// The emitted value is ignored; visibility is recomputed from getConfigs().
		castState.configs.observe(viewLifecycleOwner) {
			loginBinding.registerBtn.isVisible = castState.getConfigs()?.register == true
		}

		(requireActivity() as? AuthHost)?.onAuthScreenShown()
	}

	fun clearAnimation() {
		try {
			loginBinding.loginScroll.animation?.cancel()
			loginBinding.loginScroll.clearAnimation()
		} catch (_: Exception) { }
	}

	/**
	 * Returns null whenever the fragment two levels up is missing or is not an AuthFragment, which
	 * turns the callers' steps into no-ops.
	 */
	fun getAuthFragment(): AuthFragment? = this.parentFragment?.parentFragment as? AuthFragment

	/**
	 * Result of the log-in request: while it runs the loading overlay shows; a user is logged as a
	 * "login" event, kept in the session, the host is told and the sign-in screens close (the
	 * result "request_key_login" goes to the screen below them); an error shows the server's
	 * message.
	 */
	private fun onLoginResponse(resource: Resource<User>) {
		when (resource.status) {
			Status.LOADING -> loginBinding.loading.visibility = View.VISIBLE
			Status.SUCCESS -> {
				loginBinding.loading.visibility = View.GONE
				// A success with null data hides the overlay and stops there.
				val user = resource.data ?: return
				analytics.firebaseAnalytics.logEvent("login", bundleOf("origin" to "app", "method" to "Android"))
				castState.saveUser(user)
				(requireActivity() as? AuthHost)?.onLoggedIn()
				getAuthFragment()?.let {
					// The result is set on AuthFragment before handleLoginAction changes the back
					// stack.
					it.setFragmentResult("request_key_login", bundleOf("isLogged" to true))
					it.handleLoginAction()
				}
			}
			Status.ERROR -> {
				loginBinding.loading.visibility = View.GONE
				val anchor = loginBinding.loginButton
				// Falls back to general_error when the error or its message is null.
				val msg = resource.error?.message ?: getString(R.string.general_error)
				Snackbar.make(anchor, msg, Snackbar.LENGTH_LONG).apply {
					view.setBackgroundColor(ContextCompat.getColor(anchor.context, R.color.colorError))
					setTextColor(ContextCompat.getColor(anchor.context, R.color.textOnColorError))
					show()
				}
			}
		}
	}

	val loginBinding: LoginFragmentBinding
		get() = _binding as LoginFragmentBinding

	companion object {
		const val initialCode = 0
	}
}

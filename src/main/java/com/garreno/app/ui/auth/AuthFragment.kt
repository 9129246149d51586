/*
 * Hosts the sign-in area. On its first resume it fades in the left image. On stop it clears that
 * image's animation and sets the status bar to the cyan color. handleLoginAction leaves for the
 * login screen. The instance flag hasAnimated makes onResume fade on the first pass and clear the
 * animation on later ones, so the fade runs once per fragment object.
 */
package com.garreno.app.ui.auth

import actions.AnimationStartAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.navigation.ActionOnlyNavDirections
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentAuthBinding
import utils.CollectionUtils

class AuthFragment : BaseFragment() {

	private var hasAnimated = false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		CollectionUtils.inject(this)
		setHorizontalTransitions()
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val binding1 = FragmentAuthBinding.inflate(inflater, container, false)
		_binding = binding1
		return _binding!!.root
	}

	override fun onResume() {
		super.onResume()
		CollectionUtils.inject(this)
		if (hasAnimated) {
			clearAnimation()
		} else {
			hasAnimated = true
			// The fade-in only waits when animations are enabled
			val delay = if (ResourcesCompat.getFloat(requireContext().resources, R.dimen.animation_duration_chart).toLong() != 0L) 500L else 0L
			val duration = ResourcesCompat.getFloat(requireContext().resources, R.dimen.animation_duration_chart).toLong()
			authBinding.leftImage.animate()
				.alpha(1f)
				.setStartDelay(delay)
				.setDuration(duration)
				.withStartAction(AnimationStartAction(this, 17))
				.start()
		}
	}

	override fun onStop() {
		clearAnimation()
		super.onStop()
		requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.cyan)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Each listener runs in place of the view's own inset handling and returns the insets
		// unchanged, so neither image applies them itself.
		ViewCompat.setOnApplyWindowInsetsListener(authBinding.leftImage) { _, insets -> insets }
		ViewCompat.setOnApplyWindowInsetsListener(authBinding.rightImage) { _, insets -> insets }
	}

	fun clearAnimation() {
		// The authBinding cast throws when _binding is null or holds another binding type, and the
		// empty catch turns that into a no-op.
		try {
			authBinding.leftImage.animation?.cancel()
			authBinding.leftImage.clearAnimation()
		} catch (_: Exception) {
		}
	}

	fun handleLoginAction() {
		// With any earlier back stack entry present it pops back; otherwise it goes to
		// loginFragment through navigateIfDestinationExists.
		if (hasLoginDestination()) {
			navController.popBackStack()
		} else {
			navigateIfDestinationExists(navController, ActionOnlyNavDirections(R.id.loginFragment))
		}
	}

	val authBinding: FragmentAuthBinding
		get() = _binding as FragmentAuthBinding

	// True when a non-graph entry exists below the current back stack entry
	fun hasLoginDestination(): Boolean =
		navController.previousBackStackEntry != null

	companion object {
		const val initialCode: Int = 0
	}
}

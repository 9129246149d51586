/*
 * Keeps a RippleBackground's animation in step with a boolean that is read through two layers of
 * state. Views of any other type are left untouched.
 */
package com.garreno.app.ui.cast

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.garreno.app.utils.views.RippleBackground

// Starts or stops the ripple animation so that it follows the visible state.
internal class RippleVisibilityHandler(
  private val visibleState: MutableState<State<Boolean>>
) : (View) -> Unit {
  override fun invoke(view: View) {
    // Any other view type yields null here, so isAnimating is null and neither branch below runs.
    val rippleBackground = view as? RippleBackground
    val isAnimating = rippleBackground?.animating
    if (visibleState.value.value && isAnimating == false) {
      if (!rippleBackground!!.animating) {
        // filterIsInstance skips entries of rippleViews that are not Views. Each ripple view is
        // made visible before the animator set starts.
        for (rippleView in rippleBackground.rippleViews.filterIsInstance<View>()) {
          rippleView.visibility = View.VISIBLE
        }
        rippleBackground.animatorSet.start()
        // Recording the flag makes a later call skip this branch while the animation is already
        // running.
        rippleBackground.animating = true
      }
    } else if (isAnimating == true && rippleBackground!!.animating) {
      // Ending the animator set and clearing the flag stops the ripple. The ripple views keep
      // whatever visibility they already have.
      rippleBackground.animatorSet.end()
      rippleBackground.animating = false
    }
  }
}

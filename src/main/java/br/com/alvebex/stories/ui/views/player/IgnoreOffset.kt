/*
 * An offset callback that does nothing; PressGestureHandler uses it for long presses.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.ui.geometry.Offset

object IgnoreOffset : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // No-op
    }
}

/*
 * Holds playback for as long as a press lasts.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset
import androidx.media3.common.Player

class PausePlayerOnPress(
    private val paused: Boolean,
    private val player: Player,
) {
    suspend operator fun invoke(scope: PressGestureScope, offset: Offset) {
        // When paused is true, a press leaves the player untouched, so pressing never starts a
        // paused story.
        if (!paused) {
            player.playWhenReady = false
            // Suspends until the press ends, and only then is playback switched back on.
            scope.awaitRelease()
            player.playWhenReady = true
        }
    }
}

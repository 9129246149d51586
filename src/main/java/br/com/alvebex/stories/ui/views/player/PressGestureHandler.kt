/*
 * Wires tap detection on a pointer input scope. A press pauses the player through
 * PausePlayerOnPress, a tap reports its offset and the scope width through TapPositionHandler, and
 * a long press is ignored.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.media3.common.Player

class PressGestureHandler(
    private val paused: Boolean,
    private val player: Player,
    private val onTap: (Offset, Int) -> Unit,
) {
    suspend fun handle(scope: PointerInputScope) {
        val press = PausePlayerOnPress(paused, player)
        val tap = TapPositionHandler(scope, onTap)
        // detectTapGestures keeps running for as long as the pointer input block lives, so handle
        // does not return while gestures are watched.
        scope.detectTapGestures(
            onLongPress = IgnoreOffset,
            onPress = press::invoke,
            onTap = tap::invoke
        )
    }
}

/*
 * A PlayerView update callback that ignores the view and applies the captured playWhenReady flag
 * to the player on each call.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.media3.common.Player
import androidx.media3.ui.PlayerView

class PlayWhenReadySetter(
    private val player: Player,
    private val playWhenReady: Boolean,
) : (PlayerView) -> Unit {
    override fun invoke(view: PlayerView) {
        player.playWhenReady = playWhenReady
    }
}

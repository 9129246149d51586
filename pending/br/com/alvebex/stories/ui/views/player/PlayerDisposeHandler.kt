/*
 * Serves as a DisposableEffect body: invoking it ignores the effect scope and returns a
 * PlayerDisposable built around the held player.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.media3.common.Player
import effects.PlayerDisposable

class PlayerDisposeHandler(private val player: Player) :
    (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return PlayerDisposable(player, 0)
    }
}

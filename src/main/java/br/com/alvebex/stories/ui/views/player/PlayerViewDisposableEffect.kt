/*
 * Detaches the player from the PlayerView when this composable leaves composition. The Unit key
 * means the effect is set up only once.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.media3.ui.PlayerView

/**
 * Encapsula a lógica de DisposableEffect para PlayerView.
 */
@Composable
internal fun PlayerViewDisposableEffect(
                                       playerView: PlayerView) {
    DisposableEffect(Unit) {
        onDispose { playerView.player = null }
    }
}

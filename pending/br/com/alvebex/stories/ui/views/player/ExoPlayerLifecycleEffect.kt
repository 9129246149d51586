/*
 * Ties a PlayerLifecycleObserver, built from the ExoPlayer and the isResumed state, to the
 * lifecycle while this composable stays in composition. The observer writes its values back into
 * isResumed.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import observer.PlayerLifecycleObserver

@Composable
internal fun ExoPlayerLifecycleEffect(
    exoPlayer: ExoPlayer,
    lifecycleOwner: LifecycleOwner,
    isResumed: MutableState<Boolean>,
) {
    DisposableEffect(Unit) {
        val initialPauseState = isResumed.value
        val observer = PlayerLifecycleObserver(
            exoPlayer,
            { value ->
                isResumed.value = value
            },
            initialPauseState
        )
        lifecycleOwner.lifecycle.addObserver(observer)

        // Removing the observer stops its callbacks into isResumed once the composable is gone.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

/*
 * An AndroidView factory that ignores the context and returns the same prebuilt PlayerView on
 * every call.
 */
package br.com.alvebex.stories.ui.views.player

import android.content.Context
import androidx.media3.ui.PlayerView

class StoriesPlayerViewFactory(
    private val playerView: PlayerView,
) : (Context) -> PlayerView {
    override fun invoke(context: Context): PlayerView {
        return playerView
    }
}

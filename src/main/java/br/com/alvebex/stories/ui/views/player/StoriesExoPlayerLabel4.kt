/*
 * Shows the localized rewind label, callable from any composable.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import br.com.alvebex.stories.R

internal object StoriesExoPlayerLabel4 {
    @Composable
    operator fun invoke() {
        // Without an explicit color the text takes the surrounding content color.
        Text(
            text = stringResource(id = R.string.ExoPlayer_Rewind)
        )
    }
}

/*
 * Shows the localized options label in the primary color inside a row.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import br.com.alvebex.stories.R

internal object StoriesExoPlayerLabel1 {

    /**
     * As a RowScope extension, it is callable only where a RowScope receiver is in scope, such as
     * Row content.
     */
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = stringResource(id = R.string.ExoPlayer_Options),
            color = colorResource(id = R.color.primary)
        )
    }
}

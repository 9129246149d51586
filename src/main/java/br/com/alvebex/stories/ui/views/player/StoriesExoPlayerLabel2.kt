/*
 * Shows the localized seek-back label in the primary color inside a row.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import br.com.alvebex.stories.R

internal object StoriesExoPlayerLabel2 {

    /**
     * Needs a RowScope receiver, so callers invoke it from within a Row's content lambda.
     */
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = stringResource(id = R.string.Player_Seek_Back),
            color = colorResource(id = R.color.primary)
        )
    }
}

/*
 * Holds the loading dialog's message and sizes so the LoadingDialog call can be stored and run
 * later as a plain composable lambda.
 */
package br.com.alvebex.stories.ui.views.loading

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

internal class LoadingDialogRestart(
    private val message: String,
    private val startPadding: Dp,
    private val topPadding: Dp,
    private val endPadding: Dp,
    private val bottomPadding: Dp,
    private val spacing: Dp,
    private val cornerRadius: Dp
) : ComposableLambda {
    @Composable
    override fun invoke() {
        // Arguments are positional and six of them are Dp, so reordering them would compile yet
        // silently swap sizes.
        LoadingDialog(
            message,
            startPadding,
            topPadding,
            endPadding,
            bottomPadding,
            spacing,
            cornerRadius
        )
    }
}

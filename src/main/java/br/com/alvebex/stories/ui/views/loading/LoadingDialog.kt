package br.com.alvebex.stories.ui.views.loading

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/*
 * The stories' loading dialog (its body is LoadingDialogSurface; the first commit calls
 * LoadingDialog and LoadingIndicator but does not hold them).
 */

/** A dialog that can't be dismissed, showing [message] under a spinner. */
@Composable
fun LoadingDialog(
    message: String,
    startPadding: Dp,
    topPadding: Dp,
    endPadding: Dp,
    bottomPadding: Dp,
    spacing: Dp,
    cornerRadius: Dp
) {
    Dialog(onDismissRequest = {}) {
        LoadingDialogSurface(cornerRadius, startPadding, topPadding, endPadding, bottomPadding, spacing, message)()
    }
}

/** The player's loading dialog (while a story is deleted). */
@Composable
fun LoadingIndicator(message: String) {
    LoadingDialog(message, 24.dp, 24.dp, 24.dp, 48.dp, 24.dp, 12.dp)
}

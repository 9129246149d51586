/*
 * Lays out one stories pager page: a list with rounded bottom corners filled by storyPageItems, an
 * optional header row, and an exit confirmation dialog. The header appears only while
 * isLoading.isActive() returns true, and it holds the current page number and a button that sets
 * showDialog. showDialog is the shared switch: the button sets it, and the dialog's dismiss path
 * and its buttons receive it so they can clear it. On every recomposition the dialog branch also
 * drives pausedState through setPlayerPaused. It pauses while the dialog is open and unpauses only
 * when playbackState is not paused.
 */
package br.com.alvebex.stories.ui.views.player

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.alvebex.stories.viewmodel.StoriesViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import o8.z_2
import playback.PlaybackState
import app.session.SessionManager2
import theme.StoriesFontFamily
import theme.StoriesRippleColor
import util.formatCount

@OptIn(ExperimentalPagerApi::class)
@Composable
fun PagerScope.StoriesPagerContent(
    page: Int,
    isLoading: SessionManager2,
    pagerState: PagerState,
    pausedState: MutableState<Boolean>,
    stories: List<Any?>,
    scope: z_2,
    uiState: MutableState<Any?>,
    currentPage: MutableState<Int>,
    viewModel: StoriesViewModel,
    context: Context,
    onRetry: () -> Unit,
    showDialog: MutableState<Boolean>,
    playbackState: State<PlaybackState>,
) {
    Column {
        LazyColumn(
            modifier = Modifier.clip(RoundedCornerShape(bottomEnd = 20.dp, bottomStart = 20.dp))
        ) {
            // Inside LazyColumn the receiver is LazyListScope, so the PagerScope is passed
            // explicitly as this@StoriesPagerContent. Most other parameters are forwarded as they
            // are.
            storyPageItems(
                pagerState,
                page,
                pausedState,
                this@StoriesPagerContent,
                stories,
                scope,
                uiState,
                currentPage,
                viewModel,
                context,
                onRetry
            )
        }
        if (isLoading.isActive()) {
            Row(modifier = Modifier.fillMaxWidth()) {
                Image(
                    painter = painterResource(2131231577),
                    contentDescription = stringResource(2132017281),
                    modifier = Modifier
                        .padding(start = 20.dp)
                        .align(Alignment.CenterVertically)
                        .wrapContentSize()
                )
                // Shows currentPage.value, formatted by formatCount, on one line and cut with an
                // ellipsis if it is too long.
                Text(
                    text = formatCount(currentPage.value, true),
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(start = 10.dp)
                        .align(Alignment.CenterVertically),
                    color = colorResource(2131100815),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = StoriesFontFamily,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The weighted spacer takes the row's leftover width, which pushes the next image
                // to the end.
                Spacer(modifier = Modifier.weight(1f))
                // Tapping this image sets showDialog to true; because showDialog is read below,
                // this recomposes and opens the dialog. The interaction source is remembered so it
                // survives recompositions.
                Image(
                    painter = painterResource(2131230961),
                    contentDescription = stringResource(2132017281),
                    modifier = Modifier
                        .padding(20.dp)
                        .wrapContentSize()
                        .align(Alignment.CenterVertically)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = rememberRipple(bounded = false, radius = 24.dp, color = StoriesRippleColor),
                            onClick = { showDialog.value = true }
                        )
                )
            }
        }
        if (showDialog.value) {
            // Playback stays paused while the dialog is shown
            setPlayerPaused(pausedState, true)
            // Tapping outside or pressing back calls onDismissRequest, which clears showDialog.
            // The confirm button also gets scope, viewModel and uiState.
            AlertDialog(
                onDismissRequest = { showDialog.value = false },
                confirmButton = { ExitConfirmButton(scope, showDialog, viewModel, uiState) },
                dismissButton = { ExitDismissButton(showDialog) },
                title = { ExitDialogTitle() },
                text = { ExitDialogText() }
            )
        } else if (!playbackState.value.isPaused) {
            // Reached only when the dialog is closed and playbackState is not paused. For example,
            // isPaused false calls setPlayerPaused(pausedState, false), while isPaused true calls
            // nothing and pausedState keeps its value.
            setPlayerPaused(pausedState, false)
        }
    }
}

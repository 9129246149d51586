/*
 * Marks this page paused whenever the pager shows another page, updating isPaused on each
 * currentPage change until the calling coroutine is cancelled.
 */
package br.com.alvebex.stories.ui.views

import androidx.compose.runtime.snapshotFlow
import com.google.accompanist.pager.PagerState
import androidx.compose.runtime.MutableState

suspend fun trackPageProgress(
    pagerState: PagerState,
    pageIndex: Int,
    isPaused: MutableState<Boolean>
) {
    snapshotFlow { pagerState.currentPage }.collect { page ->
        isPaused.value = page != pageIndex
    }
}

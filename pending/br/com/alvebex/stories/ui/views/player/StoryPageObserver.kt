/*
 * Watches the pager's current page through a snapshot flow and hands each new page to a
 * StoryPageCollector. The collector receives this story's index, the shared mutable states for
 * story ids, seen ids and the update and viewed flags, plus the coroutine scope, view model and
 * context. Any change to those states is made by the collector, not here.
 */
package br.com.alvebex.stories.ui.views.player

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import br.com.alvebex.stories.viewmodel.StoriesViewModel
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

class StoryPageObserver(
    private val pagerState: PagerState,
    private val index: Int,
    private val storiesState: MutableState<List<Int>>,
    private val scope: CoroutineScope,
    private val seenState: MutableState<List<Int>>,
    private val updateState: MutableState<Boolean>,
    private val viewedState: MutableState<Boolean>,
    private val viewModel: StoriesViewModel,
    private val context: Context,
) {
    /**
     * Suspends while collecting, and a snapshot flow never completes by itself, so only cancelling
     * the calling coroutine ends observation.
     */
    suspend fun observe() {
        snapshotFlow(CurrentPageSource(pagerState))
            .distinctUntilChanged()
            .collect(
                StoryPageCollector(
                    index,
                    storiesState,
                    scope,
                    seenState,
                    updateState,
                    viewedState,
                    viewModel,
                    context
                )
            )
    }
}

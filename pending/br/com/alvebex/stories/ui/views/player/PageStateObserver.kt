/*
 * Watches the pager's current page as a snapshot flow, skips repeated values, and passes each new
 * page to a PageChangeCollector built with the same pager state.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.snapshotFlow
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.flow.distinctUntilChanged
import v4.PageChangeCollector

class PageStateObserver(private val pagerState: PagerState) {
    suspend fun observe() {
        snapshotFlow(CurrentPageProvider(pagerState))
            .distinctUntilChanged()
            .collect(PageChangeCollector(pagerState, 1))
    }
}

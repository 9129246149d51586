/*
 * Animates the pager to a requested page inside the given scope and returns the launched Job.
 */
package br.com.alvebex.stories.ui.views.player

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Anima o scroll até uma página específica
 */
class PageScroller(
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) : (Int) -> Job {
    override fun invoke(page: Int): Job {
        // Launching lets the suspending animation run while the caller returns at once.
        return scope.launch {
            pagerState.animateScrollToPage(page)
        }
    }
}

/*
 * A lambda that reads the pager's current page on every call and serves as the snapshotFlow
 * source.
 */
package br.com.alvebex.stories.ui.views.player

import com.google.accompanist.pager.PagerState

class CurrentPageProvider(private val pagerState: PagerState) : () -> Int {
    override fun invoke(): Int = pagerState.currentPage
}

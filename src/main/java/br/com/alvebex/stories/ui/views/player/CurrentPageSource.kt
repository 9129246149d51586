/*
 * Does the same read as CurrentPageProvider: it returns the pager's current page each time it is
 * invoked.
 */
package br.com.alvebex.stories.ui.views.player

import com.google.accompanist.pager.PagerState

class CurrentPageSource(private val pagerState: PagerState) : () -> Int {
    override fun invoke(): Int = pagerState.currentPage
}

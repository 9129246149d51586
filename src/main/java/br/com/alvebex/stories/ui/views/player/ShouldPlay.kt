/*
 * Decides whether one pager page is the page that should play automatically.
 */
package br.com.alvebex.stories.ui.views.player

import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import kotlin.math.abs

/**
 * Calcula se a página deve executar a reprodução automática
 */
class ShouldPlay(
    private val scope: PagerScope,
    private val page: Int,
    private val pagerState: PagerState
) : () -> Boolean {
    override fun invoke(): Boolean {
        // Under half a page of drag, the scope's current page decides; past half, the pager
        // state's page does, so an offset of exactly 0.5 gives false.
        return (abs(scope.currentPageOffset) < .5 && scope.currentPage == page) || (
                abs(scope.currentPageOffset) > .5 && pagerState.currentPage == page)
    }
}

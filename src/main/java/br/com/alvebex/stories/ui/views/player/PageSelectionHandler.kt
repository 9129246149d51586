package br.com.alvebex.stories.ui.views.player

import com.garreno.app.ui.stories.model.Stories

/**
 * Se for a última página, chama o final; senão, se for a página atual, informa a seleção
 */
class PageSelectionHandler(
    private val pages: List<Stories>,
    private val onLastPage: () -> Unit,
    private val currentPage: Int,
    private val onPageSelected: (Boolean) -> Unit
) : (Int) -> Unit {
    /**
     * The last page always triggers the end callback, even when it is also the current page.
     */
    override fun invoke(p: Int) {
        // With an empty list this compares against -1.
        if (p == pages.size - 1) {
            onLastPage.invoke()
        } else if (currentPage == p) {
            onPageSelected.invoke(true)
        }
    }
}

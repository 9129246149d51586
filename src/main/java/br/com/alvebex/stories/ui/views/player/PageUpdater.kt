/*
 * Steps through the items of one page on a forward (true) or backward (false) tap, and hands off
 * to the neighbouring page at either end.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.MutableState
import com.garreno.app.ui.stories.model.Stories

/**
 * Atualiza a página atual e dispara o callback de mudança de página
 */
class PageUpdater(
    private val page: Int,
    private val stories: List<Stories>,
    private val onPageChange: (Int) -> Unit,
    private val currentPage: MutableState<Int>,
    private val pageCount: MutableState<Int>
) : (Boolean) -> Unit {
    override fun invoke(isExpanded: Boolean) {
        val selectedPage = getStateInt(currentPage)
        // At the last item going forward, or at item 0 going back, the neighbouring page is
        // requested; the final and first pages have no neighbour on that side.
        if (selectedPage == pageCount.value.toInt() - 1 && isExpanded) {
            if (page < stories.size - 1) {
                onPageChange.invoke(page + 1)
            }
        } else if (currentPage.value == 0 && page > 0 && isExpanded.not()) {
            onPageChange.invoke(page - 1)
        }

        // The index is then clamped: with 3 items, forward from 2 stays at 2, and backward from 0
        // stays at 0.
        currentPage.value = if (isExpanded) {
            val a = pageCount.value.toInt() - 1
            val b = currentPage.value + 1
            if (a > b) b else a
        } else (currentPage.value - 1).let {
            if (it <= 0) 0 else it
        }
    }
}

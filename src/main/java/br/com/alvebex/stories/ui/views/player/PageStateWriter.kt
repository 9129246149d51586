package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.MutableState

/**
 * Grava o índice da página atual no estado mutável
 */
class PageStateWriter(
    private val pageState: MutableState<Int>
) : (Int) -> Unit {
    /**
     * Writing to the state triggers recomposition of its readers.
     */
    override fun invoke(page: Int) {
        pageState.value = page
    }
}

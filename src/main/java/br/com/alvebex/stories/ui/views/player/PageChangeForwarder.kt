package br.com.alvebex.stories.ui.views.player

import androidx.compose.ui.geometry.Offset

/**
 * Encaminha o toque para o callback externo
 */
class PageChangeForwarder(
    private val onPageChange: (Offset, Int) -> Unit
) : (Offset, Int) -> Unit {
    /**
     * Passes the offset and page number through unchanged.
     */
    override fun invoke(offset: Offset, currentPage: Int) {
        onPageChange.invoke(offset, currentPage)
    }
}

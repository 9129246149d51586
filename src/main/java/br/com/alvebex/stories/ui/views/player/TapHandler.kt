package br.com.alvebex.stories.ui.views.player

import androidx.compose.ui.geometry.Offset

/**
 * Informa ao callback se o toque ocorreu na metade direita da largura
 */
class TapHandler(
    private val onVisibilityChanged: (Boolean) -> Unit
) : (Offset, Int) -> Unit {
    /**
     * Integer halving: for width 101 the split is at 50, so x = 50 counts as the right half.
     */
    override fun invoke(offset: Offset, width: Int) {
        val inside = offset.x >= width / 2
        onVisibilityChanged.invoke(inside)
    }
}

/*
 * Forwards each tap offset together with the pointer scope's width in pixels, which is read at tap
 * time rather than when the handler is built.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

class TapPositionHandler(
    private val scope: PointerInputScope,
    private val onTap: (Offset, Int) -> Unit,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onTap(offset, scope.size.width)
    }
}

/*
 * Defines a Compose Shape whose outline is a plain rectangle filling the whole given size.
 */
package graphics.shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Outline.Rectangle as RectangleOutline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

object RectangleShape : Shape {

    /**
     * Layout direction and density are ignored; the rectangle always spans from the origin to the
     * size's width and height.
     */
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline =
        RectangleOutline(size.toRect())

    override fun toString(): String = "RectangleShape"
}

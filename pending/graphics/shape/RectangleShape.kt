package graphics.shape

import androidx.compose.ui.unit.LayoutDirection

object RectangleShape : Shape {

    /**
     * The outline always covers the whole size, ignoring layout direction and density.
     */
    override fun createOutline(size: Long, layoutDirection: LayoutDirection, density: r1.b_2): Outline =
        RectangleOutline(kotlin.jvm.internal.g_2.b(J0.c_2.b, size))

    override fun toString(): String = "RectangleShape"
}

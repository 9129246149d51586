/*
 * Offsets content inside a space by bias, where -1, 0 and 1 place it at the start, middle and end,
 * and the horizontal bias is mirrored in right-to-left layouts.
 */
package compose.ui.alignment

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

data class BiasAlignment(
    val horizontalBias: Float,
    val verticalBias: Float
) : Alignment {

    override fun align(size: IntSize, space: IntSize, layoutDirection: LayoutDirection): IntOffset {
        // Work in floats and round only once at the end
        val centerX = (space.width - size.width).toFloat() / 2f
        val centerY = (space.height - size.height).toFloat() / 2f
        val resolvedX = if (layoutDirection == LayoutDirection.Ltr) horizontalBias else -1 * horizontalBias
        return IntOffset(
            ((centerX * (1 + resolvedX))).roundToInt(),
            (centerY * (1 + verticalBias)).roundToInt()
        )
    }


}

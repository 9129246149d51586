package overscroll

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class OverscrollConfiguration {

    /**
     * The color to tint the glow.
     */
    val glowColor: Color

    /**
     * Holds the extra space that is drawn outside the component in addition to the size of the component itself.
     */
    val drawPadding: PaddingValues


    /**
     * Creates an overscroll configuration.
     *
     */
    constructor() {
        this.glowColor = Color(0xFF666666)
        // By default nothing is drawn outside the component.
        drawPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match rather than an is check, so a subclass never equals this class.
        if (other?.javaClass != this.javaClass) return false
        other as OverscrollConfiguration

        if (glowColor != other.glowColor) return false
        if (drawPadding != other.drawPadding) return false

        return true
    }

    /**
     * Hashes the same two fields that equals compares, so equal configurations share a hash code.
     */
    override fun hashCode() = glowColor.value.hashCode().let { result ->
        result * 31 + drawPadding.hashCode()
    }

    override fun toString() = "OverscrollConfiguration(" +
            "glowColor=$glowColor, " +
            "drawPadding=$drawPadding)"
}

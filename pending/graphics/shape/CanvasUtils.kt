@file:JvmName("CanvasUtils")

package graphics.shape

import android.graphics.Canvas

val canvas: Canvas = Canvas()

/**
 * Throws ClassCastException for any Canvas2 that is not an AndroidCanvasWrapper.
 */
fun Canvas2.toAndroidCanvas(): Canvas {
    return (this as AndroidCanvasWrapper).canvas
}

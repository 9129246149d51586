/*
 * Exposes a shared top-level Android Canvas and unwraps a Compose Canvas into its native Android
 * canvas.
 */
@file:JvmName("CanvasUtils")

package graphics.shape

import android.graphics.Canvas
import androidx.compose.ui.graphics.Canvas as Canvas2
import androidx.compose.ui.graphics.nativeCanvas

val canvas: Canvas = Canvas()

fun Canvas2.toAndroidCanvas(): Canvas {
    return this.nativeCanvas
}

package br.com.alvebex.stories.ui.views.player

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Detecta os toques: marca o estado enquanto pressionado e encaminha o toque com a largura da área
 */
class PlaybackProgressCollector(
    private val state: MutableState<Boolean>,
    private val onPositionChanged: (Offset, Int) -> Unit
) : suspend (PointerInputScope) -> Unit {
    /**
     * The width is read once, before gestures start, so every tap reports the size the area had at
     * that moment.
     */
    override suspend fun invoke(pointerInputScope: PointerInputScope) {
        val width = pointerInputScope.size.width
        pointerInputScope.detectTapGestures(
            onLongPress = {},
            onPress = {
                setBooleanState(state, true)
                try {
                    // Suspends until the finger lifts or the gesture is cancelled; the pressed
                    // state is cleared either way.
                    awaitRelease()
                } catch (e: Exception) {
                    // errors are ignored so the pressed state is always reset
                }
                setBooleanState(state, false)
            },
            onTap = { offset -> onPositionChanged.invoke(offset, width) }
        )
    }
}

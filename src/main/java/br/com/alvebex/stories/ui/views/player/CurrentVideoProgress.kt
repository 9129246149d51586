package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Estado do progresso atual de vídeo
 */
object CurrentVideoProgress : () -> MutableState<Int> {
    /**
     * Every call returns a new state starting at zero, so progress is never shared between
     * callers.
     */
    override fun invoke(): MutableState<Int> {
        return mutableStateOf(0)
    }
}

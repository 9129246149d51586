package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.MutableState

/*
 * State helpers the player's pieces call (CurrentStories, PageUpdater, PlaybackProgressCollector);
 * the first commit names them but does not hold them.
 */

/** The index a state holds. */
fun getStateInt(state: MutableState<Int>): Int = state.value

/** Sets a flag state (pressed, paused). */
fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

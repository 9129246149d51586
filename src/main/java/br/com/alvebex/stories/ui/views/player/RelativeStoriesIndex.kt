/*
 * Builds a new integer state holding the relative video index of the current story item within one
 * page's stories.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.garreno.app.ui.stories.model.Stories
import com.garreno.app.ui.stories.model.StoryItem

/**
 * Estado com o índice relativo do story de vídeo.
 */
class RelativeStoriesIndex(
    private val state: MutableState<StoryItem>,
    private val stories: List<Stories>,
    private val index: Int
) : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> {
        // When the item has no id, the state starts at -1 and no lookup is done.
        return mutableStateOf(
            state.value.id?.toInt()?.let { stories[index].getRelativeStoriesVideoIndex(it) } ?: -1
        )
    }
}

package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.garreno.app.ui.stories.model.Stories

/**
 * Estado com a quantidade de histórias para um índice
 */
class StoriesCount(
    private val stories: List<Stories>,
    private val index: Int
) : () -> MutableState<Int> {
    /**
     * The count is taken once, when the state is created; later changes to the list do not update
     * it.
     */
    override fun invoke(): MutableState<Int> {
        return mutableStateOf(stories[index].lastStories.size)
    }
}

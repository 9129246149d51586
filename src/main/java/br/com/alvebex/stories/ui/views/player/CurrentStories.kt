package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.garreno.app.ui.stories.model.Stories
import com.garreno.app.ui.stories.model.StoryItem

/**
 * Retorna o story atual conforme o índice da página e o estado selecionado
 */
class CurrentStories(
    private val stories: List<Stories>,
    private val index: Int,
    private val state: MutableState<Int>
) : () -> MutableState<StoryItem> {
    /**
     * A fresh state is built on every call, seeded from the story at the state's index; an index
     * outside lastStories throws.
     */
    override fun invoke(): MutableState<StoryItem> {
        return mutableStateOf(
            stories[index].lastStories[getStateInt(state)]
        )
    }
}

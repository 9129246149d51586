package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.garreno.app.ui.stories.model.Stories

/**
 * Retorna o índice do primeiro story não visualizado ou o primeiro
 */
class CurrentStoriesIndex(
    private val stories: List<Stories>,
    private val index: Int
) : () -> MutableState<Int> {
    /**
     * A fresh state per call, starting at the first unseen story or the first one; index must be
     * within the list.
     */
    override fun invoke(): MutableState<Int> {
        return mutableStateOf(
            stories[index].firstUnseenStoriesOrFirst
        )
    }
}

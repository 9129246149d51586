package k5

import app.selection.DualListHolder
import com.garreno.persistence.model.ASong

/**
 * The audio player's queue: the lists of songs ([selection]) and the position of the current one
 * in the active list.
 */
class QueueState(
    var selection: Selection? = null,
    var index: Int = 0
) {
    /** The queue's two lists (normal and shuffled order, DualListHolder) read as songs. */
    class Selection(val lists: DualListHolder) {
        /** The list playing now; what is not a song is left out. */
        fun getActiveList(): List<ASong> = lists.activeList?.filterIsInstance<ASong>() ?: emptyList()
    }
}

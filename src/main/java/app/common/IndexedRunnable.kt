package app.common

import app.community.actions.PostViewHolder
import app.util.media.loadImageResource
import com.garreno.app.R

/**
 * A small job posted to a view of the community feed, picked by [index]; 22 shows the file
 * placeholder on a FILE post's image once that view is laid out. [target] is what the job works on
 * (22: the post's PostViewHolder).
 */
class IndexedRunnable(private val target: Any, private val index: Int) : Runnable {
    override fun run() {
        when (index) {
            22 -> (target as PostViewHolder).binding.extraBadge.loadImageResource(R.drawable.loading_filei)
        }
    }
}

/*
 * Runs one of four community screen jobs chosen by type, casting target and conf to whatever that
 * branch needs, so a mismatched pair throws ClassCastException when the task runs, not when it is
 * built. Type 0 loads a post image into a holder's badge, 1 calls a position callback, 2 calls an
 * action and then shows the tag row, and any other type clears the post list and requests posts
 * for a tag.
 */
package app.community.actions

import android.widget.ImageView
import app.util.media.loadImage
import com.garreno.app.R
import com.garreno.app.ui.main.community.CommunityFragment
import com.garreno.persistence.model.CommunityRequest
import com.garreno.persistence.model.CommunityTag
import com.garreno.persistence.model.Post
import kotlin.jvm.internal.Ref

class CommunityTask(type: Int, target: Any, conf: Any) : Runnable {
    private var type: Int = 0
    private var t: Any? = null
    private var conf: Any? = null

    init {
        this.type = type
        this.t = target
        this.conf = conf
    }

    override fun run() {
        when(type) {
            0 -> {
                val postFeedItemHolder = t as PostViewHolder
                val story = conf as Post
                postFeedItemHolder.binding.extraBadge.loadImage(story.image.toString(), ImageView.ScaleType.FIT_CENTER, R.drawable.ic_placeholder_post)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val action = t as (Int) -> Unit
                // The IntRef is read only at run time, so a position changed after construction is
                // the value passed.
                val pos = conf as Ref.IntRef
                action(pos.element)
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val action = t as () -> Unit
                val fragment = conf as CommunityFragment
                action()

                // Adds the tag adapter at the front only when tags exist and it is not already in
                // the concat adapter, so repeated runs do not add it twice.
                if (fragment.viewModel.tags.isNotEmpty() && fragment.concatAdapter?.adapters?.contains(fragment.tagAdapter) == false) {
                    fragment.concatAdapter?.addAdapter(0, fragment.tagAdapter!!)
                }
            }
            else -> {
                val fragment = t as CommunityFragment
                val tag = conf as CommunityTag

                // Clears the list before the request so old posts do not stay on screen; the
                // request starts at 0 for the tag's id.
                fragment.postAdapter.apply { items.clear(); notifyDataSetChanged() }
                fragment.viewModel.requestPosts(CommunityRequest(0, tag.id))
            }
        }
    }
}

/*
 * Reacts to Resource<Post> updates for the detail screen. A loaded post becomes the fragment's
 * currentPost, is shown as a one-item list in the post adapter, and is sent as a local
 * POST_HAS_BEEN_UPDATED broadcast with the post as an extra.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.garreno.persistence.model.Post
import com.garreno.app.api.Resource

internal class PostResourceObserver(val fragment: PostDetailFragmentV2) : Function1<Resource<Post>, Unit> {
    override fun invoke(it: Resource<Post>) {
        // Status ordinal 0 delivers the loaded post, ordinal 1 only clears the adapter's loading state
        when (it.status.ordinal) {
            0 -> {
                // A success without data returns early, leaving the adapter's loading state
                // untouched.
                val post = it.data ?: return
                fragment.currentPost = post
                fragment.postAdapter?.apply {
                    loadingPostId = null
                    notifyDataSetChanged()
                }
                // Submits a copy of currentPost, wrapped as a single-element list, as the
                // adapter's contents.
                fragment.postAdapter?.submitList(listOf(fragment.currentPost?.copy()))
                val intent = Intent("POST_HAS_BEEN_UPDATED").apply {
                    // Restricts the intent to this app's package.
                    setPackage(fragment.requireContext().packageName)
                    putExtra("BR_POST_TO_UPDATE", post)
                }
                LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(intent)
            }
            1 -> {
                fragment.postAdapter?.apply {
                    loadingPostId = null
                    notifyDataSetChanged()
                }
            }
        }
    }
}

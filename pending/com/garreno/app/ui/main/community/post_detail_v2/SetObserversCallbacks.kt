package com.garreno.app.ui.main.community.post_detail_v2

import com.garreno.app.api.Resource
import com.garreno.app.api.`Resource$Status` as Status
import com.garreno.persistence.model.Post

// Observers of PostDetailFragmentV2's like and unlike of the post.

/** Like of the post: the post as the server returns it replaces the one shown. */
class SetObserversCallback8(private val fragment: PostDetailFragmentV2) : (Any?) -> Unit {
    override fun invoke(any: Any?) {
        val resource = any as Resource<*>? ?: return
        val post = resource.data as? Post ?: return
        if (resource.status == Status.SUCCESS) {
            fragment.currentPost = post
            fragment.postAdapter?.submitList(listOf(post.copy()))
        }
    }
}

/** Unlike of the post, handled as the like. */
class SetObserversCallback9(private val fragment: PostDetailFragmentV2) : (Any?) -> Unit {
    override fun invoke(any: Any?) = SetObserversCallback8(fragment).invoke(any)
}

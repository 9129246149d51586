/*
 * Invoked for a reply to one comment: sets that comment as the fragment's replyTarget, then shows
 * the comment input.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import com.garreno.persistence.model.PostComment

class OnReplyCallback(
    private val fragment: PostDetailFragmentV2,
    private val comment: PostComment
) : () -> Unit {
    override fun invoke() {
        // Set reply target for input bar
        fragment.replyTarget.value = comment
        fragment.showCommentInput()
    }

}

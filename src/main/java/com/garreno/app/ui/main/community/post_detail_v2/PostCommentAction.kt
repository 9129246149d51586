/*
 * Submits a new PostComment through the view model's repository postComment call, returning its
 * result.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import com.garreno.persistence.model.PostComment

internal class PostCommentAction(val viewModel: PostDetailViewModelV2) : Function1<PostComment, Any?> {
    override fun invoke(p1: PostComment): Any? {
        return viewModel.repository.postComment(p1)
    }
}

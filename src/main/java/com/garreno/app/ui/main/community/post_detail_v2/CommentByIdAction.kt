/*
 * Forwards a comment lookup to the view model's repository with the request's post_id and
 * comment_id, returning its result.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import com.garreno.persistence.model.CommentByIDRequest

internal class CommentByIdAction(val viewModel: PostDetailViewModelV2) : Function1<CommentByIDRequest, Any?> {
    override fun invoke(p1: CommentByIDRequest): Any? {
        return viewModel.repository.getCommentByID(p1.post_id, p1.comment_id)
    }
}

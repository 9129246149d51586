/*
 * Sends an edited PostComment to the view model's repository editComment call and returns its
 * result.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import com.garreno.persistence.model.PostComment

internal class EditCommentAction(val viewModel: PostDetailViewModelV2) : Function1<PostComment, Any?> {
    override fun invoke(p1: PostComment): Any? {
        return viewModel.repository.editComment(p1)
    }
}

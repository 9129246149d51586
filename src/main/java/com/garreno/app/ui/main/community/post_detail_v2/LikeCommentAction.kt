/*
 * Passes an Int to the repository's likeComment call and returns its result unchanged.
 */
package com.garreno.app.ui.main.community.post_detail_v2

internal class LikeCommentAction(val viewModel: PostDetailViewModelV2) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        return viewModel.repository.likeComment(p1)
    }
}

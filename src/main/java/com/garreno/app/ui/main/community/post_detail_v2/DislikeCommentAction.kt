/*
 * Passes an Int to the repository's dislikeComment call, returning its result unchanged.
 */
package com.garreno.app.ui.main.community.post_detail_v2

internal class DislikeCommentAction(val viewModel: PostDetailViewModelV2) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        return viewModel.repository.dislikeComment(p1)
    }
}

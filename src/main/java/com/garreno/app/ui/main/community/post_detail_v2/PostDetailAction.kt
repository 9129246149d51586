/*
 * Fetches post details for an Int id through the repository and returns its result.
 */
package com.garreno.app.ui.main.community.post_detail_v2

internal class PostDetailAction(val viewModel: PostDetailViewModelV2) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        return viewModel.repository.getPostDetail(p1)
    }
}

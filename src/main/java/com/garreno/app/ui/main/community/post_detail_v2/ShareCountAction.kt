/*
 * Passes an Int to the repository's shareCount call, returning its result.
 */
package com.garreno.app.ui.main.community.post_detail_v2

internal class ShareCountAction(val viewModel: PostDetailViewModelV2) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        return viewModel.repository.shareCount(p1)
    }
}

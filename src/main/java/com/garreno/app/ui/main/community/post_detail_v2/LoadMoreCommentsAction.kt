/*
 * Requests further comments by passing the request's id, key and last_id to loadMoreComments,
 * returning its result.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import com.garreno.persistence.model.PostCommentsRequest

internal class LoadMoreCommentsAction(val viewModel: PostDetailViewModelV2) : Function1<PostCommentsRequest, Any?> {
    override fun invoke(p1: PostCommentsRequest): Any? {
        return viewModel.repository.loadMoreComments(p1.id, p1.key, p1.last_id)
    }
}

/*
 * Starts comment loading for a post by passing only the request's id to getInitialComments,
 * returning its result.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import com.garreno.persistence.model.PostCommentsRequest

internal class InitialCommentsAction(val viewModel: PostDetailViewModelV2) : Function1<PostCommentsRequest, Any?> {
    override fun invoke(p1: PostCommentsRequest): Any? {
        return viewModel.repository.getInitialComments(p1.id)
    }
}

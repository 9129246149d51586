/*
 * Sets the view model's loadingState to true when the appended page held 40 or more comments (40
 * gives true, 39 gives false).
 */
package com.garreno.app.ui.main.community.post_detail_v2

import com.garreno.persistence.model.PostComment

/**
 * Set hasMore based on page size.
 */
class AppendCommentsPageCallback(
    private val fragment: PostDetailFragmentV2,
    private val comments: ArrayList<PostComment>
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.loadingState.value = comments.size >= 40
    }

}

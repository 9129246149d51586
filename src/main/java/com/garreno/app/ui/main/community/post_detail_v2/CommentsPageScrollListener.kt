package com.garreno.app.ui.main.community.post_detail_v2

import androidx.recyclerview.widget.RecyclerView
import com.garreno.persistence.model.PostCommentsRequest

/**
 * Pages the post detail's comments: once the list can't scroll further down and the last page was
 * full (the view model's loadingState), the next 40 comments after the last one shown are asked
 * for. [type] names the list (4: the post detail's comments).
 */
class CommentsPageScrollListener(
    private val fragment: PostDetailFragmentV2,
    val type: Int,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0 || recyclerView.canScrollVertically(1)) return
        val viewModel = fragment.viewModel
        if (viewModel.loadingState.value != true) return
        val postId = fragment.currentPost?.id ?: return
        val lastId = fragment.commentAdapter?.lastCommentId ?: return
        // Set to false until the page arrives, so one page is asked for once.
        viewModel.loadingState.value = false
        viewModel.loadMoreCommentsSource.value = PostCommentsRequest(postId, lastId, null)
    }
}

/*
 * Turns resource status updates into changes on a post detail fragment, with the constructor's
 * mode choosing one of four handlers. Modes 0 and 1 append loaded comment pages, and mode 1 also
 * adds a placeholder comment with id -1 while loading and removes it on error. Mode 2 handles a
 * newly posted comment by updating the input field, the post's comment count and the feed. Any
 * other mode inserts the comment with a null parent id. A null result from consumeData or
 * consumeError ends handling for that update.
 */
package app.postdetail

import androidx.lifecycle.Observer
import app.observers.DelayedStaticInvoker
import helper.SnackbarHelper
import com.garreno.app.R
import com.garreno.app.api.`Resource$Status` as Status
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.persistence.model.PostComment
import com.google.android.material.snackbar.Snackbar
import java.net.HttpURLConnection
import com.garreno.app.api.Resource

/**
 * Reacts to the comment and post resources of [fragment]; [mode] picks which stream this observer handles.
 */
class PostDetailObserver(
    val fragment: PostDetailFragmentV2,
    val mode: Int,
) : Observer<Resource<*>> {
    override fun onChanged(resource: Resource<*>) {
        when (mode) {
            0 -> when (resource.status) {
                Status.SUCCESS -> {
                    // A null page returns at once, without touching the footer or the list.
                    val page = resource.consumeData() as ArrayList<PostComment>? ?: return
                    // The footer is ensured only for a non-empty page, but an empty page is still
                    // passed to appendCommentsPage.
                    if (page.isNotEmpty()) {
                        fragment.ensureFooterAttached()
                    }
                    fragment.appendCommentsPage(page)
                }

                Status.ERROR -> {
                    val layout = fragment.binding.loadingLayout
                    val snackbar = Snackbar.make(
                        layout,
                        fragment.getString(R.string.default_error),
                        Snackbar.LENGTH_LONG,
                    )
                    SnackbarHelper.show(layout, 2131100794, snackbar.view, 2131100797, snackbar)
                }

                // Loading sets the refreshing flag to false rather than true.
                Status.LOADING -> fragment.viewModel.isRefreshing.value = false
                else -> Unit
            }

            1 -> when (resource.status) {
                Status.SUCCESS -> {
                    val page = resource.consumeData() as ArrayList<PostComment>? ?: return
                    fragment.appendCommentsPage(page)
                }

                Status.ERROR -> {
                    // The handler works on a copy of the adapter's current list, so a new list
                    // instance is submitted. With no adapter the copy starts empty and the submit
                    // is skipped.
                    val paginatedList = fragment.commentAdapter?.currentList ?: emptyList<PostComment>()
                    val updatedList = ArrayList(paginatedList)
                    // -1 marks the placeholder row shown while a page is loading
                    updatedList.remove(PostComment(-1))
                    fragment.commentAdapter?.submitList(updatedList, DelayedStaticInvoker(6))
                    val layout = fragment.binding.loadingLayout
                    val snackbar = Snackbar.make(
                        layout,
                        fragment.getString(R.string.default_error),
                        Snackbar.LENGTH_LONG,
                    )
                    SnackbarHelper.show(layout, 2131100794, snackbar.view, 2131100797, snackbar)
                }

                Status.LOADING -> {
                    val paginatedList = fragment.commentAdapter?.currentList ?: emptyList<PostComment>()
                    val updatedList = ArrayList(paginatedList)
                    // The placeholder goes at the end, after the comments already shown.
                    updatedList.add(PostComment(-1))
                    fragment.commentAdapter?.submitList(updatedList)
                    fragment.viewModel.isRefreshing.value = false
                }

                else -> Unit
            }

            2 -> when (resource.status) {
                Status.SUCCESS -> {
                    val newComment = resource.consumeData() as PostComment? ?: return
                    fragment.ensureFooterAttached()
                    // The reply target's comment_reply_id wins when set, otherwise its own id is
                    // used. For example, a target with id 7 and comment_reply_id 3 gives 3, and no
                    // target gives null.
                    val parentId = fragment.replyTarget.value?.let { it.comment_reply_id ?: it.id }
                    fragment.insertComment(newComment, parentId)
                    fragment.clearCommentInput()
                    // A null count counts as 0, so it becomes 1, and a copy of the post is
                    // broadcast.
                    fragment.currentPost?.let { post ->
                        post.comments_count = (post.comments_count ?: 0) + 1
                        // The feed shows the new count (BaseCommunityFragment's POST_HAS_BEEN_UPDATED).
                        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(fragment.requireContext())
                            .sendBroadcast(android.content.Intent("POST_HAS_BEEN_UPDATED").putExtra("BR_POST_TO_UPDATE", post.copy()))
                    }
                    // The post adapter gets a one-item list holding a copy of the current post, or
                    // null when there is none, so the new count is shown.
                    fragment.postAdapter?.submitList(listOf(fragment.currentPost?.copy()))
                }

                Status.ERROR -> {
                    // A null error returns before hideProgress, so the input's progress stays
                    // visible.
                    val error = resource.consumeError() ?: return
                    fragment.binding.commentInput.hideProgress()
                    when (error.code) {
                        // HTTP 406 only clears the input, while every other code shows the error
                        // snackbar on the comment input.
                        HttpURLConnection.HTTP_NOT_ACCEPTABLE -> fragment.clearCommentInput()
                        else -> {
                            val root = fragment.binding.commentInput
                            val snackbar = Snackbar.make(
                                root,
                                fragment.getString(R.string.default_error),
                                Snackbar.LENGTH_LONG,
                            )
                            SnackbarHelper.show(root, 2131100794, snackbar.view, 2131100797, snackbar)
                        }
                    }
                }

                Status.LOADING -> fragment.binding.commentInput.showProgress()
                else -> Unit
            }

            else -> when (resource.status) {
                Status.SUCCESS -> {
                    val newComment = resource.consumeData() as PostComment? ?: return
                    fragment.insertComment(newComment, null)
                }

                Status.ERROR -> {
                    // The error is taken and nothing is shown for it.
                    resource.consumeError()
                }

                Status.LOADING -> fragment.viewModel.isRefreshing.value = false
                else -> Unit
            }
        }
    }
}

/*
 * Reacts to the result of deleting a comment. Loading and error states hide the comment bar's
 * spinner, and an error that carries a message also shows the error state and a long server-error
 * snackbar. On success with a non-null body, the comment held in editTarget is taken as the
 * deleted one. It is removed from the list, the input is cleared, and the post's comment count and
 * last comment are adjusted before the post adapter gets a fresh copy.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.api.`Resource$Status` as Status
import com.google.android.material.snackbar.Snackbar
import okhttp3.ResponseBody
import helper.SnackbarHelper

//COMMENT DELETED OR ERROR
class CommentDeletedObserver(
    private val fragment: PostDetailFragmentV2
) : (Any?) -> Unit {
    override fun invoke(any: Any?) {
        // The cast throws ClassCastException if the value is not a Resource.
        val resource = any as Resource<*>
        when (resource.status) {
            Status.LOADING -> {
                fragment.binding.commentBar.inputState.hideLoading()
            }
            Status.ERROR -> {
                fragment.binding.commentBar.inputState.hideLoading()
                if(resource.message!=null){
                    fragment.binding.commentBar.inputState.showError()
                    val snackbar = Snackbar.make(
                        fragment.binding.commentBar.root,
                        fragment.getString(R.string.server_error),
                        Snackbar.LENGTH_LONG
                    )
                    SnackbarHelper.show(
                        fragment.binding.commentBar.root,
                        androidx.appcompat.R.color.material_deep_teal_200,
                        snackbar.view,
                        R.color.white,
                        snackbar
                    )
                }
            }
            Status.SUCCESS -> {
                val body = resource.data as ResponseBody?
                if(body != null){
                    // The deleted comment is read from editTarget, so editTarget must still hold
                    // it when success arrives; a null editTarget leaves everything unchanged.
                    val comment = fragment.editTarget.value
                    if(comment!=null){
                        fragment.removeComment(comment)
                        fragment.clearCommentInput()
                        // A null count is treated as 1, so it comes out as 0; a count of 5 becomes
                        // 4.
                        fragment.currentPost?.comments_count = (fragment.currentPost?.comments_count ?: 1) - 1
                        // last_comment is cleared only when it is the very comment just removed.
                        if(comment.id == fragment.currentPost?.last_comment?.id){
                            fragment.currentPost?.last_comment = null
                        }
                        // The adapter receives a copy, not the currentPost object that was just
                        // changed in place.
                        fragment.postAdapter?.submitList(listOf(fragment.currentPost?.copy()))
                    }
                }
            }
        }
    }
}

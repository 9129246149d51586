/*
 * Handles the result of an edit request. Loading and error states behave as on delete: the spinner
 * is hidden, and an error with a message shows the error state and a server-error snackbar. On
 * success, only the new text is taken from the returned comment and merged into a copy of
 * editTarget. That edited comment replaces its match either at the top level of the comment list
 * or inside its parent's reply list. Which one is chosen by whether comment_reply_id is null, and
 * the rebuilt list then goes to the comment adapter.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.api.`Resource$Status` as Status
import com.garreno.persistence.model.PostComment
import com.google.android.material.snackbar.Snackbar
import helper.SnackbarHelper
import lists.ListCommitCallback as CommentDiffCallback

//COMMENT EDITED
class CommentEditedObserver(
    private val fragment: PostDetailFragmentV2
) : (Any?) -> Unit {
    override fun invoke(any: Any?) {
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
                val body = resource.data as PostComment?
                if(body != null){
                    // Id, reply id and every other field come from editTarget, so editTarget must
                    // still hold the edited comment when success arrives; if it is null, nothing
                    // is submitted or cleared.
                    val comment = fragment.editTarget.value?.copy(
                        comment=body.comment
                    )
                    if(comment!=null){
                        // Works on a copy of the adapter's list, so the list the adapter holds is
                        // not changed in place before the adapter diffs it.
                        var newList = fragment.commentAdapter?.currentList?.toMutableList() ?: mutableListOf()
                        // A second shallow copy; its entries are the same comment objects as in
                        // newList.
                        var newListCopy = ArrayList(newList).toMutableList()
                        // A top-level comment has no comment_reply_id, while a reply carries its
                        // parent's id. A reply with comment_reply_id 12 is looked up in the reply
                        // list of the entry whose id is 12.
                        when (comment.comment_reply_id == null) {
                            true -> {
                                for((index, localComment) in newListCopy.withIndex()){
                                    if(
                                        localComment.id == comment.id
                                    ){
                                        // Every entry with a matching id is replaced, since this
                                        // loop does not stop at the first match.
                                        newListCopy[index] = comment
                                    }
                                }
                            }
                            else -> {
                                // If reply_id is not null , update the nested comments
                                for((index, parentComment) in newListCopy.withIndex()){
                                    // The safe call lets a null entry simply fail to match.
                                    if (parentComment?.id == comment.comment_reply_id) {
                                        val parentCopy = parentComment!!.copy()
                                        // A null or empty reply list becomes a new empty list,
                                        // where no match can be found, so that parent is left as
                                        // it was.
                                        val nestedComments = if (parentCopy.reply.isNullOrEmpty()) {
                                            arrayListOf<PostComment>()
                                        } else {
                                            parentCopy.reply?.let { ArrayList(it) }
                                        }
                                        var parentCommentCopy = parentCopy.copy(
                                            reply = nestedComments?.let{ArrayList(it)}
                                        )
                                        // The parent copy is written back only when a matching
                                        // reply is found, and its reply field is then set to the
                                        // edited nestedComments list.
                                        if (nestedComments != null) {
                                            for((indexNested, localComment) in nestedComments.withIndex()) {
                                                if (localComment.id == comment.id) {
                                                    nestedComments[indexNested] = comment
                                                    parentCommentCopy.reply = nestedComments
                                                    newListCopy[index] = parentCommentCopy
                                                    // Stops scanning this parent's replies after the
                                                    // first match; the outer loop still goes on over the
                                                    // remaining top-level entries.
                                                    break
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // CommentDiffCallback(7) is passed as the submitList commit callback,
                        // which runs once the new list is committed.
                        fragment.commentAdapter?.submitList(newListCopy, CommentDiffCallback(7))
                        // The input is cleared even when no matching comment was found and the
                        // list was resubmitted unchanged.
                        fragment.clearCommentInput()
                    }
                }
            }
        }
    }
}

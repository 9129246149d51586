/*
 * Handles a send from the comment bar. Text that is blank after trimming shows an empty-comment
 * snackbar and resets the input. Any other text resets the input and then sets one of two view
 * model sources. If editTarget is set, an edited copy goes to editCommentSource; otherwise a new
 * comment, possibly a reply, goes to commentSource. Editing takes precedence, so a pending
 * replyTarget is ignored while editTarget holds a comment.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import com.garreno.app.R
import com.garreno.persistence.model.PostComment
import com.google.android.material.snackbar.Snackbar
import helper.SnackbarHelper

/**
 *  Send the non-empty comment, edit or reply.
 * Reset the input & update the viewModel.
 * If normal comment, no reply_id. Else reply_id = the replied comment's parent, or the replied comment itself.
 */
class SendCommentCallback(
    private val fragment: PostDetailFragmentV2) : (Any?) -> Unit {
        override fun invoke(any: Any?) {
            // The cast requires a String; any other value throws ClassCastException.
            val comment = any as String
            // Whitespace-only input such as three spaces trims to length 0. Other text is sent
            // untrimmed, so " hi " keeps its spaces.
            when (comment.trim().length) {
                0 -> {
                    val snackbar = Snackbar.make(
                        fragment.binding.commentBar.root,
                        fragment.getString(R.string.empty_comment),
                        Snackbar.LENGTH_LONG,
                    )
                    SnackbarHelper.show(
                        fragment.binding.commentBar.root,
                        androidx.appcompat.R.color.material_deep_teal_200,
                        snackbar.view,
                        R.color.white,
                        snackbar
                    )
                    fragment.binding.commentBar.inputState.reset()
                }
                else -> {
                    fragment.binding.commentBar.inputState.reset()
                    if(fragment.editTarget.value !=null){
                        // EDIT
                        var editComment =
                            fragment.editTarget.value?.copy(
                                post_id = fragment.currentPost?.id,
                                comment=comment
                            )
                        if(editComment!=null){
                            fragment.viewModel.editCommentSource.value = editComment
                        }
                    }else{
                        // COMMENT OR REPLY TO COMMENT
                        val commentReplyTarget = fragment.replyTarget.value
                        // Replies stay one level deep. Replying to a reply whose comment_reply_id
                        // is 12 gives 12, and replying to top-level comment 12 also gives 12. With
                        // no replyTarget the result is null, which makes a top-level comment.
                        val replyId = commentReplyTarget?.comment_reply_id ?: commentReplyTarget?.id
                        val newComment =
                            PostComment(
                                post_or_lesson_id = fragment.currentPost?.id,
                                comment= comment,
                                comment_reply_id=replyId
                            )
                        fragment.viewModel.commentSource.value = newComment
                    }
                }
            }
        }

    }

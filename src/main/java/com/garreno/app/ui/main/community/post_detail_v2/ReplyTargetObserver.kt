/*
 * Shows or hides the reply preview as replyTarget changes. Null hides the reply layout. A comment
 * shows the reply layout, hides the edit layout and resets the input state. It then fills the
 * label, user name, text and avatar from that comment.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import android.view.View
import com.garreno.app.R
import com.garreno.persistence.model.PostComment
import app.util.AppUtils

//REPLY
class  ReplyTargetObserver(
    private val fragment: PostDetailFragmentV2
) : (Any?) -> Unit {
    override fun invoke(any: Any?) {
        val comment = any as PostComment?
        if(comment == null){
            fragment.binding.commentBar.replyLayout.visibility = View.GONE
        }else{
            fragment.binding.commentBar.replyLayout.visibility = View.VISIBLE
            fragment.binding.commentBar.editLayout.visibility = View.GONE
            fragment.binding.commentBar.inputState.reset()
            // A null user name leaves the text after the label blank.
            fragment.binding.commentBar.replyToLabel.text = fragment.getString(R.string.reply_to) + (comment.appuser?.name ?: "")
            fragment.binding.commentBar.replyUserName.text = (comment.appuser?.name ?: "").toString()
            fragment.binding.commentBar.replyText.text = comment.comment
            // A missing image reaches loadImage as the text "null" through toString, with
            // ic_profile passed as well.
            AppUtils.loadImage(
                fragment.binding.commentBar.commentUserAvatarReply,
                comment.appuser?.image.toString(),
                null,
                R.drawable.ic_profile,
                false
            )
        }
    }

}

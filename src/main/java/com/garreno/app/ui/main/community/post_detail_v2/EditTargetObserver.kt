/*
 * Shows or hides the edit bar as editTarget changes. Null hides the edit layout, while a comment
 * fills the input with its text, puts the cursor at the end, shows the edit layout and hides the
 * reply layout.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import android.view.View
import com.garreno.persistence.model.PostComment

//EDIT
class EditTargetObserver(
    private val fragment: PostDetailFragmentV2
) : (Any?) -> Unit {
    override fun invoke(any: Any?) {
        val comment = any as PostComment?
        if(comment == null){
            fragment.binding.commentBar.editLayout.visibility = View.GONE
        }else{
            var length = comment.comment?.length ?: 0
            // A null comment text is put in as an empty string, and length comes out as
            // 0.
            fragment.binding.commentBar.inputState.editText.setText(comment.comment ?: "")
            if(length > 0){
                fragment.binding.commentBar.inputState.editText.setSelection(length)
            }
            fragment.binding.commentBar.editLayout.visibility = View.VISIBLE
            fragment.binding.commentBar.replyLayout.visibility = View.GONE
        }
    }

}

package postdetail

import android.content.DialogInterface
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.persistence.model.PostComment

/**
 * The "yes" button of the dialog that removes the comment at [position] of the list; [variant] 0
 * deletes it like the delete dialog (CommentDialogListener).
 */
class CommentPositionDialogListener(
    private val fragment: PostDetailFragmentV2,
    private val comment: PostComment,
    val position: Int,
    private val variant: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        CommentDialogListener(fragment, comment, variant).onClick(dialog, which)
    }
}

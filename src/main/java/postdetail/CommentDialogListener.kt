package postdetail

import android.content.DialogInterface
import app.postdetail.ReportCommentClickListener
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.persistence.model.PostComment

/**
 * The "yes" button of the post detail's comment dialogs; [variant] 0 deletes [comment] (it is kept
 * as the edit target, which the delete result reads), 1 reports it (ReportCommentClickListener).
 */
class CommentDialogListener(
    private val fragment: PostDetailFragmentV2,
    private val comment: PostComment,
    private val variant: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (variant) {
            0 -> {
                if (comment.id == null) return
                fragment.editTarget.value = comment
                // The delete path names the post; a comment of the list may carry it as post_id only.
                fragment.viewModel.deleteCommentSource.value =
                    comment.copy(post_or_lesson_id = comment.post_or_lesson_id ?: comment.post_id ?: fragment.currentPost?.id)
            }
            else -> ReportCommentClickListener(fragment, comment, 0).onClick(dialog, which)
        }
    }
}

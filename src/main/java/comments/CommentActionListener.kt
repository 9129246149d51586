package comments

import app.postdetail.PostCommentActionListener
import com.garreno.persistence.model.PostComment

/**
 * What the lesson detail does with a comment row's actions. The rows of its comment list
 * (CommentsListAdapter) report through PostCommentActionListener; its edit, block and report actions
 * come here under the lesson detail's names (the menu's "Editar", id 0x7f0a01bf, comes as onDelete and opens
 * the edit, whose delete button confirms with onDeleteClick; the menu's "Denunciar", id 0x7f0a043f, which
 * the post menu handles as a report, comes as onEdit), and a tap on the avatar does nothing there.
 */
interface CommentActionListener : PostCommentActionListener {
    fun onReportClick(comment: PostComment)

    fun onDeleteClick(item: PostComment)

    /** Blocks the author [id] of [item]: their comments are no longer shown. */
    fun onBlockClick(id: Int, item: PostComment)

    /** [item] is the comment being answered or edited. */
    fun onReplyClick(item: PostComment)

    override fun onDelete(postComment: PostComment) = onReplyClick(postComment)

    override fun onBlockUser(userId: Int, postComment: PostComment) = onBlockClick(userId, postComment)

    override fun onEdit(postComment: PostComment) = onReportClick(postComment)

    override fun onAvatarClick(postComment: PostComment) = Unit
}

package postdetail

import app.postdetail.PostCommentActionListener
import com.garreno.persistence.model.PostComment

/**
 * What can be done to a comment of the post detail. It is also the comment list's
 * PostCommentActionListener: the list's calls are passed on to the matching action here (the menu's
 * "Editar", id 0x7f0a01bf, comes as onDelete and opens the edit, whose delete button confirms with
 * onDeleteComment; the menu's "Denunciar", id 0x7f0a043f, comes as onEdit and reports).
 */
interface CommentActionListener : PostCommentActionListener {
    fun onLikeComment(comment: PostComment)
    fun onUnlikeComment(comment: PostComment)
    fun onReportComment(item: PostComment)
    fun onReplyComment(item: PostComment)
    fun onEditComment(item: PostComment)
    fun onDeleteComment(comment: PostComment)
    fun onRemoveComment(position: Int, comment: PostComment)
    fun isCommentingEnabled(): Boolean

    override fun onLike(postComment: PostComment) = onLikeComment(postComment)
    override fun onUnlike(postComment: PostComment) = onUnlikeComment(postComment)
    override fun onReply(postComment: PostComment) = onReplyComment(postComment)
    override fun onEdit(postComment: PostComment) = onReportComment(postComment)
    override fun onDelete(postComment: PostComment) = onEditComment(postComment)
    /** Blocking a user from the comment menu reports that comment. */
    override fun onBlockUser(userId: Int, postComment: PostComment) = onReportComment(postComment)
    override fun onAvatarClick(postComment: PostComment) {}
    /** Rows show their reply button only while commenting is enabled. */
    override fun hasMoreComments(): Boolean = isCommentingEnabled()
}

package postdetail

import app.postdetail.UserClickListener

/**
 * The post detail's comment entry points: the "add a comment" row (the user's avatar row of
 * CommentUserAdapter counts as one) and a refreshed comment list.
 */
interface CommentInputListener : UserClickListener {
    fun onAddComment()
    fun onCommentsRefreshed()

    override fun onUserClick() = onAddComment()
}

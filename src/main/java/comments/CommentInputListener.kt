package comments

/** The comment input of the lesson detail was tapped (to write a comment). */
interface CommentInputListener {
    fun onUserClick()
}

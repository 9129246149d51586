package lists

/**
 * Runs when a ListAdapter has committed a submitted list; [type] names the list (8: the post
 * detail's comments after a removal). Nothing is left to do once the list is shown.
 */
class ListCommitCallback(val type: Int) : Runnable {
    override fun run() {}
}

package app.observers

/**
 * Runs when a comment list change of the lesson detail is committed (ListAdapter.submitList's commit
 * callback); [code] says which change: 3 an edited comment, 4 the loading row taken away after a
 * failed page. Neither needs anything more once the list shows.
 */
class CommitCallback(val code: Int) : Runnable {
    override fun run() = Unit
}

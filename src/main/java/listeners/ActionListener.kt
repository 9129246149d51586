package listeners

/** A poll's vote handler (PostActionListener): called with the id of the chosen option. */
interface ActionListener {
    fun handleAction(action_type: Int)
}

package logging

/**
 * The app's optional log: messages go to the planted trees, and to none while nothing is
 * planted (callers check treeCount() before building a message).
 */
object AppLog {
    private val trees = mutableListOf<(String) -> Unit>()

    @JvmStatic
    fun plant(tree: (String) -> Unit) {
        trees += tree
    }

    @JvmStatic
    fun treeCount(): Int = trees.size

    @JvmStatic
    @JvmOverloads
    fun log(message: String = "") {
        trees.forEach { it(message) }
    }
}

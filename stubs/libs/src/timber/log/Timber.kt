/*
 * Stand-in for Timber (com.jakewharton.timber:timber), which no registry here serves: the logging
 * facade with no trees planted, so treeCount is 0 and the log calls print nothing.
 */
package timber.log

class Timber private constructor() {
    companion object Forest {
        /** How many trees are planted: none in this build. */
        @get:JvmName("treeCount")
        @JvmStatic
        val treeCount: Int
            get() = 0

        /** A debug message; with no tree planted it goes nowhere. */
        @JvmStatic
        fun d(message: String?, vararg args: Any?) {
        }
    }
}

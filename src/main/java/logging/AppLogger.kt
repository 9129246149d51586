package logging

import android.util.Log

/**
 * The app's debug log. The message is built only when debug logging is on for the app's tag.
 */
object AppLogger {
    private const val TAG = "Garreno"

    @JvmStatic
    fun d(message: () -> String) {
        if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, message())
    }

    /** How many log trees AppLog has planted (callers build a message only when there is one). */
    @JvmStatic
    fun treeCount(): Int = AppLog.treeCount()

    /** Same as treeCount. */
    @JvmStatic
    fun count(): Int = treeCount()

    /** Writes a line to AppLog's trees. */
    @JvmStatic
    @JvmOverloads
    fun log(message: String = "") = AppLog.log(message)

    /** Writes an (empty) line to AppLog's trees, after a message given to AppLog.log. */
    @JvmStatic
    fun flush() = AppLog.log()
}

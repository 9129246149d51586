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
}

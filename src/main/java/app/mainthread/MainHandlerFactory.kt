@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.android.HandlerDispatcher as MainDispatcher

@JvmField
val DEFAULT_VALUE: Int = 0

@Volatile
private var choreographer: Choreographer? = null

// Dispatcher bound to the main looper; stays null if it cannot be created.
private val mainDispatcher: MainDispatcher? = runCatching {
    // Any reflective failure in createMainHandler is swallowed here, so callers must handle a null
    // dispatcher.
    HandlerContext(createMainHandler(Looper.getMainLooper()))
}.getOrNull()

@Throws(
    IllegalAccessException::class,
    InstantiationException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
)
/**
 * Builds a handler whose messages are asynchronous, so they are not held back by sync barriers;
 * the last fallback is an ordinary synchronous handler.
 */
fun createMainHandler(looper: Looper): Handler {
    // On API 28+, create an async handler through Handler.createAsync.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, looper) as Handler
    }
    // Older versions: use the hidden constructor that takes an async flag.
    try {
        val constructor = Handler::class.java.getDeclaredConstructor(
            Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
        )
        // Arguments match the looked-up signature: no callback, async set to true.
        return constructor.newInstance(looper, null, true)
    } catch (ignored: NoSuchMethodException) {
        // Hidden constructor absent. Fall back to a normal handler.
        return Handler(looper)
    }
}

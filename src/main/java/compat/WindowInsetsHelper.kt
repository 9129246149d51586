package compat

import android.os.Build
import android.view.Window
import android.view.WindowInsetsController
import androidx.annotation.RequiresApi
import androidx.core.view.WindowCompat

/** Immersive (full-screen) window helpers for API 30+, used by the video screens. */
object WindowInsetsHelper {
    /** Lets the content draw under the system bars. */
    @JvmStatic
    fun enterImmersiveWindow(window: Window) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    /** Puts the content back inside the system bars. */
    @JvmStatic
    fun exitImmersiveWindow(window: Window) {
        WindowCompat.setDecorFitsSystemWindows(window, true)
    }

    /** Hidden bars come back for a moment on a swipe from the edge. */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.R)
    fun setTransientBarsBehavior(controller: WindowInsetsController) {
        controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}

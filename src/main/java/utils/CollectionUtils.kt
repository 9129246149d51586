package utils

import android.graphics.Color
import androidx.fragment.app.Fragment

/**
 * Screen set-up helpers called by fragments.
 */
object CollectionUtils {
    /**
     * Lets a full-screen sign-in screen draw under a transparent status bar (AuthFragment calls it
     * on create and on resume; it gives the bar its colour back when it stops).
     */
    @JvmStatic
    fun inject(fragment: Fragment) {
        fragment.activity?.window?.statusBarColor = Color.TRANSPARENT
    }

    /**
     * The profile screen's counterpart of [inject]: ProfileFragment calls it on create and on
     * resume so its header draws under a transparent status bar, and gives the bar its colour back
     * when it stops.
     */
    @JvmStatic
    fun ensureUser(fragment: Fragment) {
        inject(fragment)
    }

    /**
     * The product description's counterpart of [inject]: ProductDescriptionFragment calls it on
     * create and on resume, and gives the status bar its colour back when it stops.
     */
    @JvmStatic
    fun notifyFragmentShown(fragment: Fragment) {
        inject(fragment)
    }
}

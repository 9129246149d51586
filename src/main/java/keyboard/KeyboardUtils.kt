package keyboard

import androidx.fragment.app.FragmentActivity
import app.util.media.hideKeyboard

/** Keyboard helpers for Java callers. */
object KeyboardUtils {
    /** Hides the soft keyboard of [activity]'s window. */
    @JvmStatic
    fun hideKeyboard(activity: FragmentActivity) = activity.hideKeyboard()
}

package util

import androidx.fragment.app.Fragment
import app.util.media.hideKeyboard as hideActivityKeyboard

/** Closes the soft keyboard of the fragment's activity; nothing happens when it is detached. */
fun Fragment.hideKeyboard() {
    activity?.hideActivityKeyboard()
}

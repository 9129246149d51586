package fragments

import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment

/**
 * Prepares the activity window for a screen that draws its own header under a transparent status
 * bar (PrivateTagPostsFragment): the content keeps fitting the system bars, so the header starts
 * below the status bar while the bar shows the header's colour.
 */
fun setupFragment(fragment: Fragment) {
    val window = fragment.activity?.window ?: return
    WindowCompat.setDecorFitsSystemWindows(window, true)
}

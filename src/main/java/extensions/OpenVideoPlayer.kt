package extensions

import androidx.fragment.app.Fragment
import com.google.android.material.transition.MaterialSharedAxis

/**
 * Sets the vertical shared-axis exit and reenter transitions a fragment uses when it opens the
 * player on top of itself (the same pair LessonDetailFragment sets before its cast action).
 */
fun Fragment.openVideoPlayer() {
    exitTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).apply { duration = 300 }
    reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false).apply { duration = 300 }
}

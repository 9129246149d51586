package ui.zoom

import android.app.Activity
import android.view.ViewGroup

/**
 * Where ZoomTouchListener draws its overlay: the decor view of [activity], so the zoomed image can
 * cover the whole screen. [requestCode] tells the adapters' hosts apart (21: a post's image).
 */
class ZoomHost(private val activity: Activity, val requestCode: Int) {
    /** The window's decor view, parent of the backdrop and the zoomed copy. */
    fun p(): ViewGroup = activity.window.decorView as ViewGroup
}

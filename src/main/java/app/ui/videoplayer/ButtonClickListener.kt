package app.ui.videoplayer

import android.view.View
import app.navigation2.LessonDetailListener
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.app.ui.main.product_detail.web_videoplayer.WebVideoPlayerFragment

/**
 * The web video player's two buttons (missing from the first commit): action 0 is picture in
 * picture, asked of the screen hosting the player; action 1 casts the lesson, shown only under a
 * lesson detail.
 */
class ButtonClickListener(val fragment: WebVideoPlayerFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val host = fragment.parentFragment
        when (action) {
            0 -> when (host) {
                // The lesson screen enters picture in picture from its paused callback.
                is LessonDetailListener -> host.onLessonPaused()
                is PostDetailFragmentV2 -> host.onPictureInPictureRequested()
            }
            1 -> (host as? LessonDetailFragment)?.onCastClick()
            else -> throw IllegalStateException("Unhandled click action $action")
        }
    }
}

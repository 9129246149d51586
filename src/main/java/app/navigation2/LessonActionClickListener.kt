package app.navigation2

import android.view.View
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.persistence.model.Lesson

/**
 * Mode 0 opens the lesson's attachments, and any other mode launches the lesson fragment. Both do
 * nothing when the lesson or the target is null.
 */
class LessonActionClickListener : View.OnClickListener {

    val lesson: Lesson?
    val owner: CommunityCallback
    val mode: Int

    constructor(lesson: Lesson?, owner: CommunityCallback, mode: Int) {
        this.mode = mode
        this.lesson = lesson
        this.owner = owner
    }

    override fun onClick(view: View) {
        when (mode) {
            // Navigates to a copy of the lesson with its first property cleared
            0 -> {
                val lesson = lesson ?: return
                val fragment = (owner.target ?: return) as LessonDetailFragment
                // Playback is paused and backward transitions are set before navigating away.
                fragment.pauseMediaFragment()
                fragment.setBackwardTransitions()
                val navController = fragment.navController
                // The copy with its first argument null is passed on, not the lesson itself.
                val copy = lesson.copy(null)
                val downloadItem = fragment.downloadItem
                fragment.navigateIfDestinationExists(
                    navController,
                    ActionLessonDetailToLessonDetail(copy, downloadItem)
                )
            }
            else -> {
                val lesson = lesson ?: return
                val fragment = (owner.target ?: return) as LessonDetailFragment
                fragment.launchLessonFragment(false)
            }
        }
    }
}

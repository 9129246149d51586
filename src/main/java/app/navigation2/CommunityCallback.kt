package app.navigation2

import android.view.View
import com.garreno.persistence.model.Lesson

/**
 * A row of the lesson detail list (LessonDetailViewHolder) as the row's click listeners
 * (MultiActionClickListener, LessonActionClickListener, FinishAnimationRunnable) reach it: the
 * screen it belongs to, the row's views and its finish button.
 */
interface CommunityCallback {
    /** The lesson detail screen (LessonDetailFragment); null once the row has no screen. */
    val target: Any?

    val binding: Views

    /** Shows the finish button as the lesson's seen state asks. */
    fun bindFinishButton(lesson: Lesson?)

    /** The row's root view and its lesson detail block (an app.ui.binding.LessonDetailBinding). */
    interface Views {
        val rootView: View
        val lessonDetail: Any
    }
}

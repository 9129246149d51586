package app.observers

import android.content.Context
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import app.navigation2.CommunityCallback
import app.ui.binding.LessonDetailBinding
import com.garreno.app.R
import com.garreno.persistence.model.Lesson
import com.google.android.material.snackbar.Snackbar

/**
 * The end of a lesson detail row's finish step (MultiActionClickListener mode 1 posts it 700 ms
 * after the tap, task 25 of the first commit's merged runnables): the finish icon and text come
 * back in place of the progress, the finish button shows the lesson as seen and a snackbar says
 * the lesson is finished, and the lesson detail reports it seen (markLessonSeen). Any other [task] does nothing. A failure partway is dropped, leaving the
 * views as far as they got.
 */
class FinishAnimationRunnable(
    private val row: CommunityCallback,
    private val task: Int,
    private val lesson: Lesson,
    private val context: Context
) : Runnable {

    override fun run() {
        if (task != 25) return
        try {
            val detail = row.binding.lessonDetail as LessonDetailBinding
            detail.imgFinish.visibility = View.VISIBLE
            detail.txtFinish.visibility = View.VISIBLE
            detail.finishProgress.visibility = View.GONE
            row.bindFinishButton(lesson.copy(lesson_seen = true))

            val root = row.binding.rootView
            val snackbar = Snackbar.make(root, context.getString(R.string.lesson_finished_message), Snackbar.LENGTH_SHORT)
            snackbar.view.setBackgroundColor(ContextCompat.getColor(root.context, R.color.snackbar_success))
            snackbar.setActionTextColor(ContextCompat.getColor(root.context, R.color.snackbar_text_action))
            snackbar.setTextColor(ContextCompat.getColor(root.context, R.color.snackbar_text_action))
            snackbar.view.findViewById<Button?>(com.google.android.material.R.id.snackbar_action)?.background = null
            snackbar.show()
            // The lesson is reported as seen (task 25 calls the lesson detail's markLessonSeen).
            (row.target as? com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment)?.markLessonSeen()
        } catch (_: Exception) {
        }
    }
}

/*
 * Handles a dialog button click by running one of five actions, chosen by the mode the caller
 * passes with the fragment. Modes 0 and 2 request deletion of the fragment's current reply target
 * by assigning a copy of it to a view-model field. Mode 1 navigates up from a quiz, and mode 3 and
 * every other value pop the back stack. The which argument is never read, so the action runs for
 * whichever button this listener is attached to. Each branch casts the stored fragment to its
 * concrete type, so a mismatched mode and fragment throws ClassCastException.
 */
package app.navigation2

import android.content.DialogInterface
import com.garreno.app.base.BaseFragment
import androidx.navigation.fragment.findNavController
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.lesson.quiz.QuizFragment
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.app.ui.notebook.edit_notebook.EditNotebookFragment
import com.garreno.app.ui.stories.preview.StoriesPreviewFragment

class DialogConfirmListener : DialogInterface.OnClickListener {

    val fragment: BaseFragment
    val mode: Int

    constructor(fragment: BaseFragment, mode: Int) {
        this.mode = mode
        this.fragment = fragment
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            // Delete comment from LessonDetailFragment
            0 -> {
                val fragment = this.fragment as LessonDetailFragment
                val replyTarget = fragment.replyTarget.value
                // The copy stamps the comment with the id of the lesson it belongs to; a null
                // reply target produces no request.
                val comment = replyTarget?.let { it.copy(
                    post_or_lesson_id = fragment.lesson.id
                ) }
                if (comment != null) {
                    fragment.commentViewModel.deleteCommentRequest.value = comment
                }
            }
            1 -> {
                val fragment = this.fragment as QuizFragment
                fragment.findNavController().navigateUp()
            }
            // Delete comment from PostDetailFragmentV2
            2 -> {
                val fragment = this.fragment as PostDetailFragmentV2
                val replyTarget = fragment.replyTarget.value
                val comment = replyTarget?.let { it.copy(
                    post_or_lesson_id = fragment.currentPost?.id
                ) }
                if (comment != null) {
                    fragment.viewModel.deleteCommentSource.value = comment
                }
            }
            3 -> {
                val fragment = this.fragment as EditNotebookFragment
                fragment.findNavController().popBackStack()
            }
            else -> {
                // Reached by every mode outside 0 to 3, including negative values.
                val fragment = this.fragment as StoriesPreviewFragment
                fragment.findNavController().popBackStack()
            }
        }
    }
}

package notebook

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Note

/**
 * From the notebook to the edit screen with no note yet (a lesson's first note): the keys
 * EditNotebookFragmentArgs reads ("note", "fromLessonDetail", "lesson_id").
 */
data class NewNoteDirections(
    val note: Note?,
    val fromLessonDetail: Boolean,
    val lessonId: Int
) : NavDirections {
    override val actionId: Int = R.id.action_notebookFragment_to_editNotebookFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putParcelable("note", note)
            putBoolean("fromLessonDetail", fromLessonDetail)
            putInt("lesson_id", lessonId)
        }
}

/*
 * Navigation action to the read-notebook screen that carries a note, a lesson-detail flag and a
 * lesson id. The arguments getter packs these into a new Bundle on every read. The equals and
 * hashCode methods use all three fields, so equal actions hash alike.
 */
package notebook.directions

import android.os.Bundle
import android.os.Parcelable
import com.garreno.persistence.model.Note
import java.io.Serializable
import androidx.navigation.NavDirections
import com.garreno.app.R

class ActionNotebookFragmentToReadNotebookFragment(
    public val note: Note,
    public val fromLessonDetail: Boolean,
    public val lessonId: Int
) : NavDirections {
    override public val actionId: Int = R.id.action_notebook_fragment_to_read_notebook_fragment

    override val arguments: Bundle get() {
        val result = Bundle()
        // The note is stored as Parcelable if its class implements that interface, or else as
        // Serializable. Otherwise reading arguments throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(Note::class.java)) {
            result.putParcelable("note", this.note as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Note::class.java)) {
            result.putSerializable("note", this.note as Serializable)
        } else {
            throw UnsupportedOperationException(Note::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("fromLessonDetail", this.fromLessonDetail)
        // The bundle key is "lesson_id" rather than the property name, so the receiving screen
        // must read that key.
        result.putInt("lesson_id", this.lessonId)
        return result
    }

    override public fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class comparison rather than an is check, so a subclass instance never equals this
        // one.
        if (other == null || other::class.java != ActionNotebookFragmentToReadNotebookFragment::class.java) return false
        other as ActionNotebookFragmentToReadNotebookFragment
        if (this.note != other.note) return false
        if (this.fromLessonDetail != other.fromLessonDetail) return false
        if (this.lessonId != other.lessonId) return false
        return true
    }

    override public fun hashCode(): Int {
        var result = this.note.hashCode()
        result = 31 * result + this.fromLessonDetail.hashCode()
        // The Int id is added without calling hashCode, since an Int's hash is its own value.
        result = 31 * result + this.lessonId
        return result
    }

    override public fun toString(): String =
        "ActionNotebookFragmentToReadNotebookFragment(note=$note, fromLessonDetail=$fromLessonDetail, lessonId=$lessonId)"
}

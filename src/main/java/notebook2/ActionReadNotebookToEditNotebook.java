/*
 * Packs the arguments for one navigation action (a note, a from-lesson-detail flag and a lesson
 * id) into a Bundle under the keys "note", "fromLessonDetail" and "lesson_id".
 * ReadNotebookFragmentArgs.fromBundle reads these same keys back. Instances are immutable values
 * whose equality and hash cover all three fields.
 */
package notebook2;

import android.os.Bundle;
import android.os.Parcelable;


import com.garreno.persistence.model.Note;

import java.io.Serializable;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class ActionReadNotebookToEditNotebook implements NavDirections {
    public final Note note;
    public final boolean fromLessonDetail;
    public final int lessonId;

    public ActionReadNotebookToEditNotebook(Note note, boolean z, int i) {
        this.note = note;
        this.fromLessonDetail = z;
        this.lessonId = i;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The note goes in as Parcelable when Note implements it, otherwise as Serializable; if
        // Note is neither, no "note" entry is written at all.
        boolean isAssignableFrom = Parcelable.class.isAssignableFrom(Note.class);
        Note note = this.note;
        if (isAssignableFrom) {
            bundle.putParcelable("note", note);
        } else if (Serializable.class.isAssignableFrom(Note.class)) {
            bundle.putSerializable("note", (Serializable) (Object) note);
        }
        bundle.putBoolean("fromLessonDetail", this.fromLessonDetail);
        bundle.putInt("lesson_id", this.lessonId);
        return bundle;
    }

    @Override
    public final int getActionId() {
        // Fixed action id that navigation receives together with getArguments().
        return 2131361925;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionReadNotebookToEditNotebook)) {
            return false;
        }
        ActionReadNotebookToEditNotebook actionReadNotebookToEditNotebook = (ActionReadNotebookToEditNotebook) obj;
        // Intrinsics.areEqual treats two null notes as equal, so comparing actions with null notes
        // does not throw.
        if (Intrinsics.areEqual(this.note, actionReadNotebookToEditNotebook.note) && this.fromLessonDetail == actionReadNotebookToEditNotebook.fromLessonDetail && this.lessonId == actionReadNotebookToEditNotebook.lessonId) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Note note = this.note;
        // Booleans hash as 1231 or 1237, matching Boolean.hashCode, and a null note hashes as 0;
        // for example, note hash 10, flag true and lessonId 5 give (10*31+1231)*31+5 = 47776.
        return ((((note == null ? 0 : note.hashCode()) * 31) + (this.fromLessonDetail ? 1231 : 1237)) * 31) + this.lessonId;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ActionReadNotebookFragmentToEditNotebookFragment(note=");
        sb.append(this.note);
        sb.append(", fromLessonDetail=");
        sb.append(this.fromLessonDetail);
        sb.append(", lessonId=");
        return sb.append(this.lessonId).append(")").toString();
    }
}

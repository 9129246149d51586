/*
 * Holds the navigation arguments of the notebook edit screen: an optional note, a flag for
 * arriving from lesson detail and a lesson id. fromBundle rebuilds these arguments from a Bundle
 * and fills every missing key with a default. equals, hashCode and toString each use all three
 * values.
 */
package notebook;

import android.os.Bundle;
import android.os.Parcelable;

import com.garreno.persistence.model.Note;

import java.io.Serializable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class EditNotebookFragmentArgs implements NavArgs {

    public final boolean fromLessonDetail;
    public final int lessonId;

    public final Note note;

    public EditNotebookFragmentArgs(Note note, boolean z, int i) {
        this.note = note;
        this.fromLessonDetail = z;
        this.lessonId = i;
    }

    /**
     * Absent keys give a null note, false for fromLessonDetail and -1 for lessonId, so an empty
     * Bundle yields (null, false, -1).
     */
    public static final EditNotebookFragmentArgs fromBundle(Bundle bundle) {
        Note note;
        // The class loader is set first so that the stored note can be resolved to the Note class
        // when the Bundle is unmarshalled.
        bundle.setClassLoader(EditNotebookFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("note")) {
            note = null;
        } else {
            // The test looks at the Note class rather than at the stored value, so it gives the
            // same result on every call.
            if (Parcelable.class.isAssignableFrom(Note.class) || Serializable.class.isAssignableFrom(Note.class)) {
                note = (Note) bundle.get("note");
            } else {
                throw new UnsupportedOperationException(Note.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        return new EditNotebookFragmentArgs(note, bundle.containsKey("fromLessonDetail") ? bundle.getBoolean("fromLessonDetail") : false, bundle.containsKey("lesson_id") ? bundle.getInt("lesson_id") : -1);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditNotebookFragmentArgs)) {
            return false;
        }
        EditNotebookFragmentArgs editNotebookFragmentArgs = (EditNotebookFragmentArgs) obj;
        // areEqual treats two null notes as equal, so two argument sets without a note can still
        // match.
        return Intrinsics.areEqual(this.note, editNotebookFragmentArgs.note) && this.fromLessonDetail == editNotebookFragmentArgs.fromLessonDetail && this.lessonId == editNotebookFragmentArgs.lessonId;
    }

    @Override
    public final int hashCode() {
        Note note = this.note;
        // Combines the values as (noteHash*31 + flagHash)*31 + lessonId; for (null, false, -1)
        // that is (0 + 1237)*31 - 1 = 38346.
        return Integer.hashCode(this.lessonId) + ((Boolean.hashCode(this.fromLessonDetail) + ((note == null ? 0 : note.hashCode()) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("EditNotebookFragmentArgs(note=");
        sb.append(this.note);
        sb.append(", fromLessonDetail=");
        sb.append(this.fromLessonDetail);
        sb.append(", lessonId=");
        sb.append(this.lessonId);
        sb.append(")");
        return sb.toString();
    }
}

/*
 * Rebuilds a notebook reading screen's arguments from a navigation Bundle. It requires a non-null
 * note and fills in defaults for the optional flag and lesson id. The keys match those that
 * ActionReadNotebookToEditNotebook.getArguments writes. The resulting value compares and hashes
 * field by field.
 */
package notebook2;

import android.os.Bundle;
import android.os.Parcelable;


import com.garreno.persistence.model.Note;

import java.io.Serializable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class ReadNotebookFragmentArgs implements NavArgs {
    public final Note note;
    public final boolean fromLessonDetail;
    public final int lessonId;

    public ReadNotebookFragmentArgs(Note note, boolean z, int i) {
        this.note = note;
        this.fromLessonDetail = z;
        this.lessonId = i;
    }

    public static final ReadNotebookFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set before any read so the Bundle can unmarshal the app's Note
        // class.
        bundle.setClassLoader(ReadNotebookFragmentArgs.class.getClassLoader());
        // A missing "note" key is rejected outright, because this argument has no default.
        if (!bundle.containsKey("note")) {
            throw new IllegalArgumentException("Required argument \"note\" is missing and does not have an android:defaultValue");
        } else if (!Parcelable.class.isAssignableFrom(Note.class) && !Serializable.class.isAssignableFrom(Note.class)) {
            throw new UnsupportedOperationException(Note.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        } else {
            Note note = (Note) bundle.get("note");
            // A key that is present but holds null is also rejected, so fromBundle never returns a
            // null note.
            if (note == null) {
                throw new IllegalArgumentException("Argument \"note\" is marked as non-null but was passed a null value.");
            }
            // Optional arguments: an absent "fromLessonDetail" becomes false and an absent
            // "lesson_id" becomes -1.
            boolean z = false;
            if (bundle.containsKey("fromLessonDetail")) {
                z = bundle.getBoolean("fromLessonDetail");
            }
            return new ReadNotebookFragmentArgs(note, z, bundle.containsKey("lesson_id") ? bundle.getInt("lesson_id") : -1);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReadNotebookFragmentArgs)) {
            return false;
        }
        ReadNotebookFragmentArgs readNotebookFragmentArgs = (ReadNotebookFragmentArgs) obj;
        if (Intrinsics.areEqual(this.note, readNotebookFragmentArgs.note) && this.fromLessonDetail == readNotebookFragmentArgs.fromLessonDetail && this.lessonId == readNotebookFragmentArgs.lessonId) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same scheme as the action class, (note hash * 31 + 1231 or 1237) * 31 +
        // lessonId; for example, hash 0, false and -1 give 1237*31-1 = 38346.
        return (((this.note.hashCode() * 31) + (this.fromLessonDetail ? 1231 : 1237)) * 31) + this.lessonId;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ReadNotebookFragmentArgs(note=");
        sb.append(this.note);
        sb.append(", fromLessonDetail=");
        sb.append(this.fromLessonDetail);
        sb.append(", lessonId=");
        return sb.append(this.lessonId).append(")").toString();
    }
}

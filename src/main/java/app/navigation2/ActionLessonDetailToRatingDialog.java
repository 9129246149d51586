/*
 * Represents a navigation action carrying a lesson and the isForceRating flag. Both are written
 * into a Bundle under "lesson" and "isForceRating", and both are used for equality and hashing.
 */
package app.navigation2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.garreno.persistence.model.Lesson;

import java.io.Serializable;
import java.util.Objects;

public final class ActionLessonDetailToRatingDialog implements NavDirections {
    public final Lesson lesson;
    public final boolean isForceRating;

    public ActionLessonDetailToRatingDialog(Lesson lesson, boolean isForceRating) {
        this.lesson = lesson;
        this.isForceRating = isForceRating;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The lesson is stored as Parcelable if possible, otherwise as Serializable, and is
        // omitted if Lesson is neither. The flag is stored in every case.
        if (Parcelable.class.isAssignableFrom(Lesson.class)) {
            bundle.putParcelable("lesson", this.lesson);
        } else if (Serializable.class.isAssignableFrom(Lesson.class)) {
            bundle.putSerializable("lesson", (Serializable) (Object) this.lesson);
        }
        bundle.putBoolean("isForceRating", this.isForceRating);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return 2131361888;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActionLessonDetailToRatingDialog)) {
            return false;
        }
        ActionLessonDetailToRatingDialog actionLessonDetailToRatingDialog = (ActionLessonDetailToRatingDialog) other;
        // Both the lesson and the flag must match; a null lesson equals only another null lesson.
        return Objects.equals(this.lesson, actionLessonDetailToRatingDialog.lesson) && this.isForceRating == actionLessonDetailToRatingDialog.isForceRating;
    }

    @Override
    public final int hashCode() {
        Lesson lesson = this.lesson;
        // The hash is lessonHash * 31 plus 1231 when forced or 1237 when not. For example, a null
        // lesson with the flag true gives 1231.
        return (lesson == null ? 0 : lesson.hashCode()) * 31 + (this.isForceRating ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "ActionLessonDetailFragmentToRatingDialogFragment(lesson=" + this.lesson + ", isForceRating=" + this.isForceRating + ')';
    }
}

/*
 * Describes one navigation action from lesson detail. It holds a lesson and a lesson id in both
 * string and int form, writes all three into a Bundle, and compares and hashes on them.
 */
package app.navigation2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.garreno.persistence.model.Lesson;

import java.io.Serializable;
import java.util.Objects;

public final class ActionLessonDetailToGetLesson implements NavDirections {
    public final Lesson lesson;
    public final String lessonIdString;
    public final int lessonId;
    /**
     * Set once to a fixed value in the constructor, so every instance returns the same action id.
     * It takes no part in equals or hashCode.
     */
    public final int actionId;

    public ActionLessonDetailToGetLesson(Lesson lesson, String lessonIdString, int lessonId) {
        this.lesson = lesson;
        this.lessonIdString = lessonIdString;
        this.lessonId = lessonId;
        this.actionId = 2131361886;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (Parcelable.class.isAssignableFrom(Lesson.class)) {
            bundle.putParcelable("lesson", this.lesson);
        } else if (Serializable.class.isAssignableFrom(Lesson.class)) {
            bundle.putSerializable("lesson", (Serializable) (Object) this.lesson);
        }
        // Both id forms are written as given. Nothing here ties the string to the int, and a null
        // string is stored as a null entry.
        bundle.putString("lesson_id_string", this.lessonIdString);
        bundle.putInt("lesson_id", this.lessonId);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActionLessonDetailToGetLesson)) {
            return false;
        }
        ActionLessonDetailToGetLesson action = (ActionLessonDetailToGetLesson) other;
        return Objects.equals(this.lesson, action.lesson) && Objects.equals(this.lessonIdString, action.lessonIdString) && this.lessonId == action.lessonId;
    }

    @Override
    public final int hashCode() {
        Lesson lesson = this.lesson;
        int hashCode = (lesson == null ? 0 : lesson.hashCode()) * 31;
        String lessonIdString = this.lessonIdString;
        // Computed as ((lessonHash * 31 + stringHash) * 31) + lessonId. For example, hashes 1 and
        // 2 with id 3 give (31 + 2) * 31 + 3 = 1026.
        return (hashCode + (lessonIdString == null ? 0 : lessonIdString.hashCode())) * 31 + this.lessonId;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ActionLessonDetailFragmentToGetLessonFragment(lesson=").append(this.lesson)
                .append(", lessonIdString=").append(this.lessonIdString).append(", lessonId=").append(this.lessonId).append(")").toString();
    }
}

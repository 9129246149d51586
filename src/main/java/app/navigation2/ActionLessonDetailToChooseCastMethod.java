/*
 * Holds a lesson and a post as one navigation action from lesson detail, and packs them into a
 * Bundle under the keys "lesson" and "post" for the destination.
 */
package app.navigation2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.garreno.persistence.model.Lesson;
import com.garreno.persistence.model.Post;

import java.io.Serializable;
import java.util.Objects;

public final class ActionLessonDetailToChooseCastMethod implements NavDirections {
    public final Lesson lesson;
    public final Post post;

    public ActionLessonDetailToChooseCastMethod(Lesson lesson, Post post) {
        this.lesson = lesson;
        this.post = post;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Each argument is stored as Parcelable when its class implements that, otherwise as
        // Serializable. If the class is neither, the key is left out of the Bundle.
        if (Parcelable.class.isAssignableFrom(Lesson.class)) {
            bundle.putParcelable("lesson", this.lesson);
        } else if (Serializable.class.isAssignableFrom(Lesson.class)) {
            bundle.putSerializable("lesson", (Serializable) (Object) this.lesson);
        }
        if (Parcelable.class.isAssignableFrom(Post.class)) {
            bundle.putParcelable("post", this.post);
        } else if (Serializable.class.isAssignableFrom(Post.class)) {
            bundle.putSerializable("post", (Serializable) (Object) this.post);
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return 2131361885;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActionLessonDetailToChooseCastMethod)) {
            return false;
        }
        ActionLessonDetailToChooseCastMethod action = (ActionLessonDetailToChooseCastMethod) other;
        // Two actions are equal when both lesson and post are equal, with null matching null,
        // which agrees with hashCode.
        return Objects.equals(this.lesson, action.lesson) && Objects.equals(this.post, action.post);
    }

    @Override
    public final int hashCode() {
        Lesson lesson = this.lesson;
        // The hash is 31 times the lesson hash plus the post hash, with null counting as 0. For
        // example, lesson hash 2 and post hash 5 give 67.
        int hashCode = (lesson == null ? 0 : lesson.hashCode()) * 31;
        Post post = this.post;
        return hashCode + (post != null ? post.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ActionLessonDetailFragmentToChooseCastMethodFragment2(lesson=" + this.lesson + ", post=" + this.post + ')';
    }
}

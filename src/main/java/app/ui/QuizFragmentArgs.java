/*
 * Holds the single lesson argument of the quiz screen for navigation and reads it back from a
 * Bundle.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;


import com.garreno.persistence.model.Lesson;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class QuizFragmentArgs implements NavArgs {
    public final Lesson lesson;

    public QuizFragmentArgs(Lesson lesson) {
        this.lesson = lesson;
    }

    /**
     * Throws IllegalArgumentException when the key is absent or holds null, and
     * UnsupportedOperationException when Lesson is neither Parcelable nor Serializable; the class
     * loader is set first so the stored lesson can be read back.
     */
    public static final QuizFragmentArgs fromBundle(Bundle bundle) {
        // Checks the bundle, sets its class loader and tells whether the key is present
        bundle.setClassLoader(QuizFragmentArgs.class.getClassLoader()); if (!bundle.containsKey("lesson")) {
            throw new IllegalArgumentException("Required argument \"lesson\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(Lesson.class) && !Serializable.class.isAssignableFrom(Lesson.class)) {
            throw new UnsupportedOperationException(Lesson.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        Lesson lesson = (Lesson) bundle.get("lesson");
        if (lesson == null) {
            throw new IllegalArgumentException("Argument \"lesson\" is marked as non-null but was passed a null value.");
        }
        return new QuizFragmentArgs(lesson);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuizFragmentArgs quizFragmentArgs)) {
            return false;
        }
        // Two args are equal when their lessons are equal, and Intrinsics.areEqual also treats two
        // nulls as equal.
        return Intrinsics.areEqual(this.lesson, quizFragmentArgs.lesson);
    }

    @Override
    public final int hashCode() {
        // Hashes only the lesson, which matches equals; fromBundle never yields a null lesson.
        return this.lesson.hashCode();
    }

    @Override
    public final String toString() {
        return "QuizFragmentArgs(lesson=" + this.lesson + ")";
    }
}

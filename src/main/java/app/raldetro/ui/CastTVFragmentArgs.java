/*
 * Holds the optional lesson and post passed to the cast screen and rebuilds them from a navigation
 * Bundle. Each argument is read only when its key is present, so a missing key leaves that field
 * null. equals, hashCode and toString compare and print both fields by value.
 */
package app.raldetro.ui;

import android.os.Bundle;
import android.os.Parcelable;

import com.garreno.persistence.model.Lesson;
import com.garreno.persistence.model.Post;

import java.io.Serializable;


import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class CastTVFragmentArgs implements NavArgs {
    public final Lesson lesson;
    public final Post post;

    public CastTVFragmentArgs(Lesson lesson, Post post) {
        this.lesson = lesson;
        this.post = post;
    }

    public static final CastTVFragmentArgs fromBundle(Bundle bundle) {
        Post post;
        // Sets the bundle's class loader to this class's, so the app's Lesson and Post classes can
        // be resolved when the values are unmarshalled.
        bundle.setClassLoader(CastTVFragmentArgs.class.getClassLoader());
        boolean containsKey = bundle.containsKey("lesson");
        Lesson lesson = null;
        if (containsKey) {
            // The check runs on the declared class, not on the stored value, so it gives the same
            // answer for every bundle. A stored value of another type instead fails at the cast
            // with ClassCastException.
            if (!Parcelable.class.isAssignableFrom(Lesson.class) && !Serializable.class.isAssignableFrom(Lesson.class)) {
                throw new UnsupportedOperationException(Lesson.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
            lesson = (Lesson) bundle.get("lesson");
        }
        if (bundle.containsKey("post")) {
            if (!Parcelable.class.isAssignableFrom(Post.class) && !Serializable.class.isAssignableFrom(Post.class)) {
                throw new UnsupportedOperationException(Post.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
            // A key stored with a null value passes the cast and gives the same null field as a
            // missing key.
            post = (Post) bundle.get("post");
            return new CastTVFragmentArgs(lesson, post);
        }
        post = null;
        return new CastTVFragmentArgs(lesson, post);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CastTVFragmentArgs)) {
            return false;
        }
        CastTVFragmentArgs castTVFragmentArgs = (CastTVFragmentArgs) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so two args
        // with both fields null compare equal.
        if (!Intrinsics.areEqual(this.lesson, castTVFragmentArgs.lesson) || !Intrinsics.areEqual(this.post, castTVFragmentArgs.post)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        Lesson lesson = this.lesson;
        // Null fields hash as 0. For example, a lesson hash of 2 with a null post gives 2 * 31 + 0
        // = 62.
        int hashCode = (lesson == null ? 0 : lesson.hashCode()) * 31;
        Post post = this.post;
        return hashCode + (post != null ? post.hashCode() : 0);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "CastTVFragmentArgs(lesson=" + this.lesson + ", post=" + this.post + ")";
    }
}

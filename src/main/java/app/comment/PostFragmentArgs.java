/*
 * Carries the single required Post navigation argument, read from a Bundle through fromBundle;
 * equals and hashCode depend only on that post.
 */
package app.comment;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavArgs;

import android.os.Bundle;
import android.os.Parcelable;

import com.garreno.persistence.model.Post;

import java.io.Serializable;

public final class PostFragmentArgs implements NavArgs {
    public final Post post;

    public PostFragmentArgs(Post post) {
        this.post = post;
    }

    public static final PostFragmentArgs fromBundle(Bundle bundle) {
        // Setting the class loader first lets the Bundle rebuild the Post from its stored form
        // when it is read.
        bundle.setClassLoader(PostFragmentArgs.class.getClassLoader());
        // Checks run in order: missing key, then Post being neither Parcelable nor Serializable,
        // then a null stored value, each throwing before any instance is made.
        if (!bundle.containsKey("post")) {
            throw new IllegalArgumentException("Required argument \"post\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(Post.class) && !Serializable.class.isAssignableFrom(Post.class)) {
            throw new UnsupportedOperationException(Post.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        Post post = (Post) bundle.get("post");
        if (post == null) {
            throw new IllegalArgumentException("Argument \"post\" is marked as non-null but was passed a null value.");
        }
        return new PostFragmentArgs(post);
    }

    @Override
    public final boolean equals(Object other)
    {
        if (this == other)
            return true;
        if (!(other instanceof PostFragmentArgs))
            return false;
        if (!Intrinsics.areEqual(this.post, ((PostFragmentArgs) other).post))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // fromBundle rejects a null post, so hashCode relies on post being set.
        return this.post.hashCode();
    }

    @Override
    public final String toString() {
        return "LiveFragmentArgs(post=" + this.post + ")";
    }
}

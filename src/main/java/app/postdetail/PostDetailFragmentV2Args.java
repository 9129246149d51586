/*
 * Carries the arguments of the post detail screen: a required Post and an optional comment id.
 * fromBundle reads them from a navigation Bundle, and instances are compared by value.
 */
package app.postdetail;

import android.os.Bundle;
import android.os.Parcelable;

import com.garreno.persistence.model.Post;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavArgs;

import java.io.Serializable;

public final class PostDetailFragmentV2Args implements NavArgs {
    public final Post post;
    public final int commentId;

    public PostDetailFragmentV2Args(int commentId, Post post) {
        this.post = post;
        this.commentId = commentId;
    }

    public static final PostDetailFragmentV2Args fromBundle(Bundle bundle) {
        // Setting the class loader lets the Bundle unparcel the Post class when it is read below.
        bundle.setClassLoader(PostDetailFragmentV2Args.class.getClassLoader());
        if (!bundle.containsKey("post")) {
            throw new IllegalArgumentException("Required argument \"post\" is missing and does not have an android:defaultValue");
        }
        // Post must be Parcelable or Serializable to be stored in a Bundle. This check depends
        // only on the class, so it gives the same result on every call.
        if (!Parcelable.class.isAssignableFrom(Post.class) && !Serializable.class.isAssignableFrom(Post.class)) {
            throw new UnsupportedOperationException(Post.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        Post post = (Post) bundle.get("post");
        if (post == null) {
            throw new IllegalArgumentException("Argument \"post\" is marked as non-null but was passed a null value.");
        }
        // A missing comment_id becomes -1, while a key that is present is read even if it holds 0.
        return new PostDetailFragmentV2Args(bundle.containsKey("comment_id") ? bundle.getInt("comment_id") : -1, post);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PostDetailFragmentV2Args)) {
            return false;
        }
        PostDetailFragmentV2Args postDetailFragmentV2Args = (PostDetailFragmentV2Args) obj;
        return Intrinsics.areEqual(this.post, postDetailFragmentV2Args.post) && this.commentId == postDetailFragmentV2Args.commentId;
    }

    @Override
    public final int hashCode() {
        // For example, a post hashing to 10 with commentId -1 gives 10 * 31 - 1 = 309.
        return (this.post.hashCode() * 31) + this.commentId;
    }

    @Override
    public final String toString() {
        return "PostDetailFragmentV2Args(post=" + this.post + ", commentId=" + this.commentId + ")";
    }
}

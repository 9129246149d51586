/*
 * Describes the navigation action from create post to the post-type selection screen. It carries
 * uri, selectedTag and isPrivate and packs them into a Bundle for the NavController. Unlike
 * CreatePostFragmentArgs, it has no type field.
 */
package app.navigation3;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.garreno.persistence.model.CommunityTag;

import java.io.Serializable;
import java.util.Objects;

public final class CreatePostToSelectPostTypeAction
implements NavDirections {
    public final Uri uri;
    public final CommunityTag selectedTag;
    public final boolean isPrivate;

    public CreatePostToSelectPostTypeAction(Uri uri, CommunityTag communityTag, boolean bl) {
        this.uri = uri;
        this.selectedTag = communityTag;
        this.isPrivate = bl;
    }

    @Override
    public final int getActionId() {
        // This is a fixed action id, so navigating with this object needs the current destination
        // to define an action with this id.
        return 2131361865;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // uri and selectedTag are written even when they are null, so the keys are present and a
        // reader gets null rather than a missing key.
        if (Parcelable.class.isAssignableFrom(Uri.class)) {
            bundle.putParcelable("uri", this.uri);
        } else if (Serializable.class.isAssignableFrom(Uri.class)) {
            bundle.putSerializable("uri", (Serializable)this.uri);
        }
        if (Parcelable.class.isAssignableFrom(CommunityTag.class)) {
            bundle.putParcelable("selectedTag", this.selectedTag);
        } else if (Serializable.class.isAssignableFrom(CommunityTag.class)) {
            bundle.putSerializable("selectedTag", (Serializable)(Object)this.selectedTag);
        }
        // isPrivate is written as a plain boolean, and no type entry is added.
        bundle.putBoolean("isPrivate", this.isPrivate);
        return bundle;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CreatePostToSelectPostTypeAction)) {
            return false;
        }
        CreatePostToSelectPostTypeAction createPostToSelectPostTypeAction = (CreatePostToSelectPostTypeAction)object;
        // Fields compare by content, and two nulls count as equal.
        if (!Objects.equals(this.uri, createPostToSelectPostTypeAction.uri)) {
            return false;
        }
        if (!Objects.equals(this.selectedTag, createPostToSelectPostTypeAction.selectedTag)) {
            return false;
        }
        return this.isPrivate == createPostToSelectPostTypeAction.isPrivate;
    }

    @Override
    public final int hashCode() {
        Uri uri = this.uri;
        int n = uri == null ? 0 : uri.hashCode();
        CommunityTag communityTag = this.selectedTag;
        int n2 = communityTag != null ? communityTag.hashCode() : 0;
        // Uses the same scheme as CreatePostFragmentArgs but without type. With all fields null
        // and isPrivate true, the result is (0*31+0)*31+1231 = 1231.
        return (n * 31 + n2) * 31 + (this.isPrivate ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "ActionCreatePostFragmentToSelectPostTypeFragment(uri=" + this.uri + ", selectedTag=" + this.selectedTag + ", isPrivate=" + this.isPrivate + ")";
    }
}

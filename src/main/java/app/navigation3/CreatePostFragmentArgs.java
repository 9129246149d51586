/*
 * Holds the arguments a create-post destination receives and rebuilds them from a Bundle by key:
 * uri, selectedTag, type and isPrivate. The fields are final. equals, hashCode and toString cover
 * all four, so two argument sets compare by content.
 */
package app.navigation3;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.garreno.persistence.model.CommunityTag;

import java.io.Serializable;
import java.util.Objects;


public final class CreatePostFragmentArgs
implements NavArgs {
    public final Uri uri;
    public final CommunityTag selectedTag;
    public final String type;
    public final boolean isPrivate;

    public CreatePostFragmentArgs(Uri uri, CommunityTag communityTag, String string2, boolean bl) {
        this.uri = uri;
        this.selectedTag = communityTag;
        this.type = string2;
        this.isPrivate = bl;
    }

    public static final CreatePostFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set first so that Parcelable values such as a CommunityTag can be
        // unmarshalled with the app's classes.
        bundle.setClassLoader(CreatePostFragmentArgs.class.getClassLoader());
        boolean hasUri = bundle.containsKey("uri");
        Uri uri;
        if (hasUri) {
            // An UnsupportedOperationException is thrown only for a type that implements neither
            // Parcelable nor Serializable. A key that is present with a null value yields null.
            if (Parcelable.class.isAssignableFrom(Uri.class) || Serializable.class.isAssignableFrom(Uri.class)) {
                uri = (Uri)bundle.get("uri");
            } else {
                throw new UnsupportedOperationException(Uri.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            uri = null;
        }
        CommunityTag communityTag;
        if (bundle.containsKey("selectedTag")) {
            if (Parcelable.class.isAssignableFrom(CommunityTag.class) || Serializable.class.isAssignableFrom(CommunityTag.class)) {
                communityTag = (CommunityTag)bundle.get("selectedTag");
            } else {
                throw new UnsupportedOperationException(CommunityTag.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            communityTag = null;
        }
        // Absent keys fall back to null for uri, selectedTag and type, and to false for isPrivate,
        // so an empty Bundle gives all-default arguments.
        String string2 = bundle.containsKey("type") ? bundle.getString("type") : null;
        boolean bl = bundle.containsKey("isPrivate") ? bundle.getBoolean("isPrivate") : false;
        return new CreatePostFragmentArgs(uri, communityTag, string2, bl);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CreatePostFragmentArgs)) {
            return false;
        }
        CreatePostFragmentArgs createPostFragmentArgs = (CreatePostFragmentArgs)object;
        // Objects.equals treats two nulls as equal, so two argument sets that both lack a uri
        // still match.
        if (!Objects.equals(this.uri, createPostFragmentArgs.uri)) {
            return false;
        }
        if (!Objects.equals(this.selectedTag, createPostFragmentArgs.selectedTag)) {
            return false;
        }
        if (!Objects.equals(this.type, createPostFragmentArgs.type)) {
            return false;
        }
        return this.isPrivate == createPostFragmentArgs.isPrivate;
    }

    @Override
    public final int hashCode() {
        Uri uri = this.uri;
        int n = uri == null ? 0 : uri.hashCode();
        CommunityTag communityTag = this.selectedTag;
        int n2 = communityTag == null ? 0 : communityTag.hashCode();
        String string2 = this.type;
        int n3 = string2 == null ? 0 : string2.hashCode();
        // Null fields hash as 0, and the flag hashes as 1231 or 1237, as Boolean.hashCode does.
        // With all fields null and isPrivate false, the result is ((0*31+0)*31+0)*31+1237 = 1237.
        return ((n * 31 + n2) * 31 + n3) * 31 + (this.isPrivate ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "CreatePostFragmentArgs(uri=" + this.uri + ", selectedTag=" + this.selectedTag + ", type=" + this.type + ", isPrivate=" + this.isPrivate + ")";
    }
}

/*
 * Holds the navigation arguments for PrivateTagPostsFragment and rebuilds them from a Bundle.
 * fromBundle requires a non-null selectedTag and throws if it is missing. expiredStory and
 * privateStoryId default to false and -1 when their keys are absent. equals, hashCode and toString
 * cover all three fields.
 */
package app.navigation.actions;


import android.os.Bundle;
import android.os.Parcelable;

import com.garreno.persistence.model.CommunityTag;

import java.io.Serializable;

import androidx.navigation.NavArgs;

public final class PrivateTagPostsFragmentArgs implements NavArgs {
    public final boolean expiredStory;
    /**
     * -1 when the bundle has no privateStoryId key.
     */
    public final int privateStoryId;
    public final CommunityTag selectedTag;

    public PrivateTagPostsFragmentArgs(CommunityTag communityTag, boolean z, int i) {
        this.selectedTag = communityTag;
        this.expiredStory = z;
        this.privateStoryId = i;
    }

    public static final PrivateTagPostsFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set first so the bundle can unparcel the tag's class when it is read
        // below.
        bundle.setClassLoader(PrivateTagPostsFragmentArgs.class.getClassLoader());
        boolean z;
        CommunityTag communityTag;
        if (bundle.containsKey("selectedTag")) {
            // Rejects a tag class that is neither Parcelable nor Serializable before any cast is
            // tried.
            if (!Parcelable.class.isAssignableFrom(CommunityTag.class) && !Serializable.class.isAssignableFrom(CommunityTag.class)) {
                throw new UnsupportedOperationException(CommunityTag.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // Both a missing key and a present key holding null throw, so a tag returned from
            // fromBundle is never null.
            communityTag = (CommunityTag) bundle.get("selectedTag");
            if (communityTag == null) {
                throw new IllegalArgumentException("Argument \"selectedTag\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"selectedTag\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("expiredStory")) {
            z = bundle.getBoolean("expiredStory");
        } else {
            z = false;
        }
        return new PrivateTagPostsFragmentArgs(communityTag, z, bundle.containsKey("privateStoryId") ? bundle.getInt("privateStoryId") : -1);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrivateTagPostsFragmentArgs)) {
            return false;
        }
        PrivateTagPostsFragmentArgs privateTagPostsFragmentArgs = (PrivateTagPostsFragmentArgs) obj;
        if (!java.util.Objects.equals(this.selectedTag, privateTagPostsFragmentArgs.selectedTag) || this.expiredStory != privateTagPostsFragmentArgs.expiredStory || this.privateStoryId != privateTagPostsFragmentArgs.privateStoryId) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Fields are combined with the factor 31; 1231 and 1237 are the values Boolean.hashCode
        // gives for true and false.
        return (((this.selectedTag.hashCode() * 31) + (this.expiredStory ? 1231 : 1237)) * 31) + Integer.hashCode(this.privateStoryId);
    }

    public String toString() {
        return new StringBuilder("PrivateTagPostsFragmentArgs(selectedTag=").append(this.selectedTag)
                .append(", expiredStory=").append(this.expiredStory).append(", privateStoryId=").append(this.privateStoryId).append(")").toString();
    }
}

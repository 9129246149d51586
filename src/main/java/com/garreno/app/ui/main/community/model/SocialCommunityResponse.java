/*
 * Carries a page of community posts and stories, read from JSON through the Gson `@SerializedName`
 * keys. It can be passed in a Parcel, with value equality and hashing over the two lists. Either
 * list may be null, and every method handles that case.
 */
package com.garreno.app.ui.main.community.model;

import parcels.BundleArgs;

import creators.ParcelableCreator;

import android.os.Parcel;
import android.os.Parcelable;

import com.garreno.app.ui.stories.model.Stories;
import com.garreno.persistence.model.Post;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class SocialCommunityResponse implements Parcelable {

    @SerializedName("posts")
    private ArrayList<Post> posts;
    @SerializedName("stories")
    private ArrayList<Stories> stories;

    /**
     * Parcels are rebuilt by the shared creator. The constructor argument is passed as it stands.
     */
    public static final Creator<SocialCommunityResponse> CREATOR = new ParcelableCreator(16);

    public SocialCommunityResponse(ArrayList<Post> posts, ArrayList<Stories> stories) {
        this.posts = posts;
        this.stories = stories;
    }

    public final ArrayList<Post> getPosts() {
        return this.posts;
    }

    public final ArrayList<Stories> getStories() {
        return this.stories;
    }

    @Override
    public final int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        ArrayList<Post> postList = this.posts;
        if (postList == null) {
            // A null post list is written as a single 0.
            parcel.writeInt(0);
        } else {
            Iterator postIterator = BundleArgs.startList(parcel, 1, postList);

            while (postIterator.hasNext()) {
                // Each post is written with `writeParcelable`, which records its class along with
                // its fields.
                parcel.writeParcelable((Parcelable) postIterator.next(), flags);
            }
        }
        ArrayList<Stories> storyList = this.stories;
        if (storyList == null) {
            // A null story list is written as a single 0, and nothing more is written.
            parcel.writeInt(0);
            return;
        }
        Iterator storyIterator = BundleArgs.startList(parcel, 1, storyList);

        while (storyIterator.hasNext()) {
            Stories stories = (Stories) storyIterator.next();
            // Each story is preceded by a presence flag: 0 for a null entry, or 1 followed by the
            // story's own fields.
            if (stories == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                stories.writeToParcel(parcel, flags);
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SocialCommunityResponse)) {
            return false;
        }
        SocialCommunityResponse socialCommunityResponse = (SocialCommunityResponse) obj;
        // `Objects.equals` treats two null lists as equal. Otherwise it compares the lists element
        // by element.
        if (!Objects.equals(this.posts, socialCommunityResponse.posts)) {
            return false;
        }
        if (!Objects.equals(this.stories, socialCommunityResponse.stories)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = 0;
        ArrayList postList = this.posts;
        // The post hash is multiplied by 31 and the story hash is added. For example, post hash 2
        // and story hash 5 give 67, and two null lists give 0.
        int postsHash = (postList != null ? postList.hashCode() : 0) * 31;
        ArrayList storyList = this.stories;
        if (storyList != null) {
            hashCode = storyList.hashCode();
        }
        return postsHash + hashCode;
    }

    @Override
    public final String toString() {
        ArrayList<Post> postList = this.posts;
        ArrayList<Stories> storyList = this.stories;
        return "SocialCommunityResponse(posts=" + postList + ", stories=" + storyList + ")";
    }
}

/*
 * Rebuilds several Parcelable models from a Parcel, with one Creator instance per model; the id
 * given to the constructor picks the model. createFromParcel reads each model's fields in a fixed
 * order, so reordering a read without changing the matching write shifts every later value.
 * newArray returns a typed array for the same ids. An id without a case makes createFromParcel
 * throw, while newArray falls back to a plain Object array.
 */
package creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.garreno.app.ui.main.certificates.model.Certificate;
import com.garreno.app.ui.main.community.model.SocialCommunityResponse;
import com.garreno.app.ui.main.search.model.SearchResponse;
import com.garreno.app.ui.stories.model.Stories;
import com.garreno.app.utils.navigation.NavigationResult;
import com.garreno.persistence.model.HomeCategory;
import com.garreno.persistence.model.Post;

import java.util.ArrayList;

/**
 * One Creator for several Parcelable models, chosen by the id the model passes: each case reads
 * back exactly what that model's writeToParcel wrote.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    /**
     * Fixed at construction, so each instance rebuilds one model type, both in createFromParcel
     * and in newArray.
     */
    public final int id;

    public ParcelableCreator(int id) {
        this.id = id;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (this.id) {
            // Reads six strings in constructor order, because Java evaluates arguments left to
            // right; swapping two reads would silently swap two fields, since all six share one
            // type.
            case 15:
                return new Certificate(parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString());
            case 16: {
                // Each list is preceded by an int flag. A 0 means the list was written as null, so
                // no size follows and the field stays null; any other value is followed by a size
                // and that many elements.
                ArrayList<Post> posts = null;
                if (parcel.readInt() != 0) {
                    int size = parcel.readInt();
                    posts = new ArrayList<>(size);
                    for (int i = 0; i < size; i++) {
                        posts.add(parcel.readParcelable(Post.class.getClassLoader()));
                    }
                }
                ArrayList<Stories> stories = null;
                if (parcel.readInt() != 0) {
                    int size = parcel.readInt();
                    stories = new ArrayList<>(size);
                    for (int i = 0; i < size; i++) {
                        // Each story has its own presence int: 0 adds a null element. Any other
                        // value reads the story inline through Stories.CREATOR rather than through
                        // readParcelable, so no class name is read before it.
                        stories.add(parcel.readInt() == 0 ? null : Stories.CREATOR.createFromParcel(parcel));
                    }
                }
                return new SocialCommunityResponse(posts, stories);
            }
            case 17: {
                // This list has no null flag, only a leading size, so the result is never null; a
                // size of 0 gives an empty list.
                int size = parcel.readInt();
                ArrayList<HomeCategory> result = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    result.add(parcel.readParcelable(HomeCategory.class.getClassLoader()));
                }
                return new SearchResponse(result);
            }
            case 18:
                // Reads two ints and then a Bundle, in parameter order; the Bundle is read with
                // this class's class loader.
                return new NavigationResult(parcel.readInt(), parcel.readInt(),
                        parcel.readBundle(NavigationResult.class.getClassLoader()));
            default:
                throw new IllegalStateException("No Parcelable model with creator id " + this.id);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (this.id) {
            case 15:
                return new Certificate[size];
            case 16:
                return new SocialCommunityResponse[size];
            case 17:
                return new SearchResponse[size];
            case 18:
                return new NavigationResult[size];
            default:
                // Unknown ids do not throw here, unlike createFromParcel; they get an untyped
                // array.
                return new Object[size];
        }
    }
}

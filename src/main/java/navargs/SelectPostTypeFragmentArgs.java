package navargs;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.garreno.persistence.model.CommunityTag;

/**
 * Arguments of SelectPostTypeFragment: the tag the new post goes under, under "tag" (none: the
 * create-post screen lets the user pick one).
 */
public final class SelectPostTypeFragmentArgs implements NavArgs {
    public final CommunityTag tag;

    public SelectPostTypeFragmentArgs(CommunityTag tag) {
        this.tag = tag;
    }

    @SuppressWarnings("deprecation")
    public static SelectPostTypeFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(SelectPostTypeFragmentArgs.class.getClassLoader());
        return new SelectPostTypeFragmentArgs(bundle.containsKey("tag") ? (CommunityTag) bundle.getParcelable("tag") : null);
    }
}

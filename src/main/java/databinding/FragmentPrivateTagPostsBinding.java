/*
 * Inflates fragment_private_tag_posts and resolves fourteen required child views. The private
 * constructor groups them by index into an app bar, a header, a loading block and an empty block.
 * The Header is built from the AppBar already created and copies its root, cover and toolbar, so
 * those views are reachable from both groups. inflate holds the ID order and the constructor holds
 * the indexes, so the two must change together. The root field is a plain View, not cast to a
 * layout type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garreno.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import util.ViewLookup;
import viewbinding.LayoutBinding;

/**
 * Binding of fragment_private_tag_posts (PrivateTagPostsFragment): the tag's app bar (cover, name,
 * title, description, toolbar), its posts under pull-to-refresh, and the message, loading and empty
 * blocks over them.
 */
public final class FragmentPrivateTagPostsBinding implements LayoutBinding, androidx.viewbinding.ViewBinding {
    /** The tag's collapsing app bar. */
    public static final class AppBar {
        public final AppBarLayout root;
        public final MaterialToolbar toolbar;
        public final ImageView coverImg;
        public final TextView name;
        public final TextView title;
        public final TextView description;

        AppBar(AppBarLayout root, MaterialToolbar toolbar, ImageView coverImg, TextView name, TextView title, TextView description) {
            this.root = root;
            this.toolbar = toolbar;
            this.coverImg = coverImg;
            this.name = name;
            this.title = title;
            this.description = description;
        }
    }

    /**
     * The message block (title, subtitle); it also hands PrivateTagAppBarListener the app bar, its
     * hero image (the cover) and the toolbar.
     */
    public static final class Header {
        public final View root;
        public final TextView title;
        public final TextView subtitle;
        public final View appBar;
        public final View heroImage;
        public final View toolbar;

        /**
         * bar must already be built; the app bar's views are taken from it, not found again.
         */
        Header(View root, TextView title, TextView subtitle, AppBar bar) {
            this.root = root;
            this.title = title;
            this.subtitle = subtitle;
            this.appBar = bar.root;
            this.heroImage = bar.coverImg;
            this.toolbar = bar.toolbar;
        }
    }

    /** A block shown alone (loading), or with a retry view (empty). */
    public static final class State {
        public final View root;
        /**
         * Null for the loading block; for the empty block it is the view found under
         * private_tag_empty_retry.
         */
        public final View extraView;

        State(View root, View extraView) {
            this.root = root;
            this.extraView = extraView;
        }
    }

    public final View root;
    public final AppBar appBar;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recycler;
    public final Header header;
    public final State loadingState;
    public final State emptyState;

    /**
     * v must hold fourteen entries: 0 to 5 app bar, 6 refresh, 7 list, 8 to 10 header and its
     * texts, 11 loading, 12 empty block, 13 its retry view.
     */
    private FragmentPrivateTagPostsBinding(View root, View[] v) {
        this.root = root;
        this.appBar = new AppBar((AppBarLayout) v[0], (MaterialToolbar) v[1], (ImageView) v[2], (TextView) v[3],
                (TextView) v[4], (TextView) v[5]);
        this.swipeRefresh = (SwipeRefreshLayout) v[6];
        this.recycler = (RecyclerView) v[7];
        // Must run after appBar is assigned, because Header reads the app bar's views; moved
        // earlier, it would get null and throw.
        this.header = new Header(v[8], (TextView) v[9], (TextView) v[10], this.appBar);
        this.loadingState = new State(v[11], null);
        this.emptyState = new State(v[12], v[13]);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentPrivateTagPostsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With false, parent only supplies layout params; the view is added just below, and only
        // when attachToParent is true, which then needs a non-null parent.
        View view = inflater.inflate(R.layout.fragment_private_tag_posts, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The position of each ID here is the index the constructor reads.
        int[] ids = {R.id.private_tag_app_bar, R.id.private_tag_toolbar, R.id.private_tag_cover, R.id.private_tag_name,
                R.id.private_tag_title, R.id.private_tag_description, R.id.private_tag_refresh, R.id.private_tag_recycler,
                R.id.private_tag_header, R.id.private_tag_header_title, R.id.private_tag_header_subtitle,
                R.id.private_tag_loading, R.id.private_tag_empty, R.id.private_tag_empty_retry};
        View[] found = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            found[i] = ViewLookup.findChildViewById(ids[i], view);
            if (found[i] == null) {
                // Names the first missing ID by its resource name; the views after it are not
                // looked up.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new FragmentPrivateTagPostsBinding(view, found);
    }
}

/*
 * Inflates community_fragment and resolves nine required child views into typed fields, grouped
 * into small holders: a toolbar, a header with title and subtitle, and two State blocks for
 * loading and error. inflate looks every ID up in one array order and builds the holders by index
 * from the found views. The ids array and those indexes must therefore change together. If any
 * view is missing, inflate throws before a binding is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garreno.app.R;
import com.google.android.material.appbar.MaterialToolbar;

import util.ViewLookup;
import viewbinding.LayoutBinding;

/**
 * Binding of community_fragment (CommunityFragment): toolbar, the feed list under pull-to-refresh,
 * and the header, loading and error blocks laid over it.
 */
public final class CommunityFragmentBinding implements LayoutBinding, androidx.viewbinding.ViewBinding {
    /** The toolbar block. */
    public static final class Toolbar {
        public final MaterialToolbar toolbar;

        Toolbar(MaterialToolbar toolbar) {
            this.toolbar = toolbar;
        }
    }

    /** A block with a title and a subtitle (the feed's header). */
    public static final class Header {
        public final View root;
        public final TextView title;
        public final TextView subtitle;

        Header(View root, TextView title, TextView subtitle) {
            this.root = root;
            this.title = title;
            this.subtitle = subtitle;
        }
    }

    /** A block shown alone (loading), or with a retry button (error). */
    public static final class State {
        public final View root;
        /**
         * Null for the loading block, which inflate builds without a button; only the error block
         * gets one.
         */
        public final Button button;

        State(View root, Button button) {
            this.root = root;
            this.button = button;
        }
    }

    /**
     * The inflated view itself, cast to ConstraintLayout, so the layout's top element must be that
     * type.
     */
    @NonNull
    public final ConstraintLayout root;
    public final Toolbar toolbarLayout;
    public final SwipeRefreshLayout refreshingLayout;
    public final RecyclerView recycler;
    public final Header headerLayout;
    public final State loadingLayout;
    public final State errorLayout;

    public CommunityFragmentBinding(@NonNull ConstraintLayout root, Toolbar toolbarLayout, SwipeRefreshLayout refreshingLayout,
            RecyclerView recycler, Header headerLayout, State loadingLayout, State errorLayout) {
        this.root = root;
        this.toolbarLayout = toolbarLayout;
        this.refreshingLayout = refreshingLayout;
        this.recycler = recycler;
        this.headerLayout = headerLayout;
        this.loadingLayout = loadingLayout;
        this.errorLayout = errorLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CommunityFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets parent supply the layout params without adding the view;
        // the next step adds it when asked.
        View view = inflater.inflate(R.layout.community_fragment, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null, or this throws
            // NullPointerException.
            parent.addView(view);
        }
        // Position matters: 0 toolbar, 1 refresh, 2 list, 3 to 5 header and its texts, 6 loading,
        // 7 error, 8 its button, matching the indexes read below.
        int[] ids = {R.id.community_toolbar, R.id.community_refresh, R.id.community_recycler, R.id.community_header,
                R.id.community_header_title, R.id.community_header_subtitle, R.id.community_loading, R.id.community_error,
                R.id.community_error_button};
        View[] found = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            found[i] = ViewLookup.findChildViewById(ids[i], view);
            if (found[i] == null) {
                // Turns the numeric ID back into its resource name so the exception names the view
                // that was not found.
                String missingId = view.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // Casts follow the ids order; a view of the wrong type under a correct ID throws
        // ClassCastException here rather than NullPointerException.
        return new CommunityFragmentBinding((ConstraintLayout) view, new Toolbar((MaterialToolbar) found[0]),
                (SwipeRefreshLayout) found[1], (RecyclerView) found[2],
                new Header(found[3], (TextView) found[4], (TextView) found[5]),
                new State(found[6], null), new State(found[7], (Button) found[8]));
    }
}

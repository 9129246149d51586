/*
 * Builds a typed binding for fragment_home, either by inflating it or from a view inflated
 * elsewhere. inflate only inflates and optionally attaches, then hands the view to bind. bind
 * looks up seven required views in turn, and the first one not found makes it leave a labeled
 * block for a single throw that names that ID. A binding is built only once all seven views are
 * present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garreno.app.R;

import util.ViewLookup;

/**
 * Binds fragment_home: the category list, the empty state, the error view with its retry button
 * and the loading view. The home screen adds its header (an app bar layout) as child 0 of root.
 */
public final class HomeFragmentBinding implements ViewBinding {
    /** The empty state: its root, title and subtitle. */
    public static final class EmptyState {
        @NonNull public final LinearLayout root;
        @NonNull public final TextView title;
        @NonNull public final TextView subtitle;

        EmptyState(@NonNull LinearLayout root, @NonNull TextView title, @NonNull TextView subtitle) {
            this.root = root;
            this.title = title;
            this.subtitle = subtitle;
        }
    }

    /** The error view: its root and retry button. */
    public static final class Error {
        @NonNull public final LinearLayout root;
        @NonNull public final Button buttonRetry;

        Error(@NonNull LinearLayout root, @NonNull Button buttonRetry) {
            this.root = root;
            this.buttonRetry = buttonRetry;
        }
    }

    /** The loading view. */
    public static final class Loading {
        @NonNull public final FrameLayout root;

        Loading(@NonNull FrameLayout root) {
            this.root = root;
        }
    }

    /**
     * The layout's top element, cast to CoordinatorLayout in bind.
     */
    @NonNull private final CoordinatorLayout rootView;
    @NonNull public final RecyclerView homeRecyclerView;
    @NonNull public final EmptyState emptyState;
    @NonNull public final Error error;
    @NonNull public final Loading loading;

    private HomeFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView homeRecyclerView,
            @NonNull EmptyState emptyState, @NonNull Error error, @NonNull Loading loading) {
        this.rootView = rootView;
        this.homeRecyclerView = homeRecyclerView;
        this.emptyState = emptyState;
        this.error = error;
        this.loading = loading;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /** The home list (homeRecyclerView), as the main screen's tab reselection reads it. */
    @NonNull
    public RecyclerView getRecyclerView() {
        return homeRecyclerView;
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching; it is added by hand only when attachToParent is true, which
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFragmentBinding bind(@NonNull View root) {
        // Holds the ID being looked up, so after a break it still names the view that was missing.
        int id;
        // Each failed lookup breaks out of this labeled block; success returns inside it, so code
        // after the block runs only after a break.
        missingId: {
            id = R.id.home_recycler_view;
            // The cast comes before the null check: a null result passes the cast, while a view of
            // another type throws ClassCastException here.
            RecyclerView homeRecyclerView = (RecyclerView) ViewLookup.findChildViewById(id, root);
            if (homeRecyclerView == null) {
                break missingId;
            }
            id = R.id.empty_state;
            LinearLayout emptyState = (LinearLayout) ViewLookup.findChildViewById(id, root);
            if (emptyState == null) {
                break missingId;
            }
            id = R.id.empty_title;
            TextView emptyTitle = (TextView) ViewLookup.findChildViewById(id, root);
            if (emptyTitle == null) {
                break missingId;
            }
            id = R.id.empty_subtitle;
            TextView emptySubtitle = (TextView) ViewLookup.findChildViewById(id, root);
            if (emptySubtitle == null) {
                break missingId;
            }
            id = R.id.error_view;
            LinearLayout errorView = (LinearLayout) ViewLookup.findChildViewById(id, root);
            if (errorView == null) {
                break missingId;
            }
            id = R.id.button_retry;
            Button buttonRetry = (Button) ViewLookup.findChildViewById(id, root);
            if (buttonRetry == null) {
                break missingId;
            }
            id = R.id.loading;
            FrameLayout loading = (FrameLayout) ViewLookup.findChildViewById(id, root);
            if (loading == null) {
                break missingId;
            }
            // Reached only when all seven lookups succeeded; root must be a CoordinatorLayout.
            return new HomeFragmentBinding((CoordinatorLayout) root, homeRecyclerView,
                    new EmptyState(emptyState, emptyTitle, emptySubtitle), new Error(errorView, buttonRetry),
                    new Loading(loading));
        }
        // Reached only through a break, with id left at the first missing view. For example, if
        // empty_title is absent, id is R.id.empty_title, and error_view, button_retry and loading
        // are never looked up.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the inflated notifications layout and keeps typed references to its root, its app bar, its
 * list and the three state views, each state view held as a binding of its own. inflate always
 * inflates without attaching, adds the root to the parent only when asked, and then hands the root
 * to bind. bind looks up each child by ID in a fixed order and builds the binding through the
 * private constructor, so an instance exists only once every lookup has found its view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.AppBarBinding;
import app.ui.binding.ItemRowBinding;
import com.garreno.app.R;
import com.garreno.app.databinding.ProfileEmptyStateBinding;
import util.ViewLookup;

/**
 * Binding of notifications_fragment: the notification list with its empty, loading and error states.
 */
public final class NotificationsFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarBinding appBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ProfileEmptyStateBinding emptyView;

    @NonNull
    public final ItemRowBinding loadingView;

    @NonNull
    public final ItemRowBinding errorView;

    private NotificationsFragmentBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBar, @NonNull RecyclerView recyclerView, @NonNull ProfileEmptyStateBinding emptyView, @NonNull ItemRowBinding loadingView, @NonNull ItemRowBinding errorView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
        this.errorView = errorView;
    }

    /**
     * The return type narrows ViewBinding's View to the LinearLayout that bind cast the root to.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding the view afterwards means the call returns the layout's
        // own root rather than the parent, so bind searches the right view; with attachToParent
        // true and a null parent, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.notifications_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up under rootView; a missing one throws with the name of its ID.
     */
    @NonNull
    public static NotificationsFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before the lookup, so a break leaves id on the first view
        // that was not found; the return inside the block is the only normal way out.
        missingId: {
            id = R.id.app_bar;
            View appBarView = ViewLookup.findChildViewById(id, rootView);
            if (appBarView == null) {
                break missingId;
            }
            AppBarBinding appBar = AppBarBinding.bindAppBar(appBarView);
            id = R.id.recycler_view;
            // The cast applies to whatever has this ID, so a view that is not a RecyclerView
            // throws ClassCastException instead of the missing-view error.
            RecyclerView recyclerView = (RecyclerView) ViewLookup.findChildViewById(id, rootView);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.empty_view;
            View emptyViewView = ViewLookup.findChildViewById(id, rootView);
            if (emptyViewView == null) {
                break missingId;
            }
            ProfileEmptyStateBinding emptyView = ProfileEmptyStateBinding.bind(emptyViewView);
            id = R.id.loading_view;
            View loadingViewView = ViewLookup.findChildViewById(id, rootView);
            if (loadingViewView == null) {
                break missingId;
            }
            ItemRowBinding loadingView = ItemRowBinding.bindLayout(loadingViewView);
            id = R.id.error_view;
            View errorViewView = ViewLookup.findChildViewById(id, rootView);
            if (errorViewView == null) {
                break missingId;
            }
            ItemRowBinding errorView = ItemRowBinding.bindView(errorViewView);
            // The root is cast only after every child is found, so a root that is not a
            // LinearLayout fails here.
            return new NotificationsFragmentBinding((LinearLayout) rootView, appBar, recyclerView, emptyView, loadingView, errorView);
        }
        // getResourceName gives "package:type/entry", so the message reads like "Missing required
        // view with ID: com.garreno.app:id/empty_view".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

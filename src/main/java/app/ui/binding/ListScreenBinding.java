/*
 * Inflates a screen layout and binds it in one step. Each child is found by ID, and the app bar,
 * header and two panels are each wrapped in their own binding as soon as they are found; the
 * RecyclerView is looked up last. A missing child makes inflate throw with that child's resource
 * name, and only a complete set reaches the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.R;

import util.ViewLookup;
import viewbinding.LayoutBinding;

public final class ListScreenBinding implements LayoutBinding {
    @NonNull
    public final AppBarBinding appBar;

    @NonNull
    public final ItemHeaderBinding header;

    /**
     * Both panels use ItemRowBinding but are built through different factories, bindView for the
     * top and bindLayout for the bottom; keep that pairing when changing the layout.
     */
    @NonNull
    public final ItemRowBinding topPanel;

    @NonNull
    public final ItemRowBinding bottomPanel;

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    public ListScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarBinding appBar,
            @NonNull ItemHeaderBinding header, @NonNull ItemRowBinding topPanel,
            @NonNull ItemRowBinding bottomPanel, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.header = header;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // Inflated without attaching, so root is the layout's own root and the caller must add it
        // to a parent.
        View root = inflater.inflate(R.layout.activity_job_detail_new, parent, false);
        int id;
        // Each nested bind runs right after its view is found and before the next lookup, so an
        // exception from a nested binding surfaces before later views are checked. id keeps the
        // last ID tried for the message below.
        missingId: {
            id = R.id.app_bar;
            View appBar = ViewLookup.findChildViewById(id, root);
            if (appBar != null) {
                AppBarBinding appBarBinding = AppBarBinding.bindCollapsingAppBar(appBar);
                id = R.id.header;
                View header = ViewLookup.findChildViewById(id, root);
                if (header != null) {
                    ItemHeaderBinding headerBinding = ItemHeaderBinding.bind(header);
                    id = R.id.top_panel;
                    View topPanel = ViewLookup.findChildViewById(id, root);
                    if (topPanel != null) {
                        ItemRowBinding topPanelBinding = ItemRowBinding.bindView(topPanel);
                        id = R.id.bottom_panel;
                        View bottomPanel = ViewLookup.findChildViewById(id, root);
                        if (bottomPanel != null) {
                            ItemRowBinding bottomPanelBinding = ItemRowBinding.bindLayout(bottomPanel);
                            id = R.id.recycler_view;
                            RecyclerView recyclerView = (RecyclerView) ViewLookup.findChildViewById(id, root);
                            if (recyclerView != null) {
                                // The root must be a CoordinatorLayout; any other type throws
                                // ClassCastException here, after every lookup has succeeded.
                                return new ListScreenBinding((CoordinatorLayout) root, appBarBinding,
                                        headerBinding, topPanelBinding, bottomPanelBinding, recyclerView);
                            }
                        }
                    }
                }
            }
        }
        // Reached when the labeled block ends without returning, that is, when a lookup came back
        // null.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

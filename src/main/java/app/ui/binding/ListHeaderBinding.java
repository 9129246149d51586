/*
 * Holds a list screen on a coordinator root: an AppBarBinding, a content binding, top and bottom
 * ItemRowBinding instances, and the RecyclerView.
 */
package app.ui.binding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListHeaderBinding implements viewbinding.LayoutBinding {

    public final CoordinatorLayout rootLayout;

    public final AppBarBinding appBarBinding;

    public final ItemHeaderBinding contentBinding;

    /**
     * Each ItemRowBinding's viewType decides which of its getters can be called without a
     * ClassCastException.
     */
    public final ItemRowBinding topBinding;

    public final ItemRowBinding bottomBinding;

    public final RecyclerView recyclerView;


    /**
     * Stores the six arguments as given, without checks.
     */
    public ListHeaderBinding(
            CoordinatorLayout rootLayout,
            AppBarBinding appBarBinding,
            ItemHeaderBinding contentBinding,
            ItemRowBinding topBinding,
            ItemRowBinding bottomBinding,
            RecyclerView recyclerView
    )
    {
        this.rootLayout = rootLayout;
        this.appBarBinding = appBarBinding;
        this.contentBinding = contentBinding;
        this.topBinding = topBinding;
        this.bottomBinding = bottomBinding;
        this.recyclerView = recyclerView;
    }
}

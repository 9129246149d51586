/*
 * Holds a list screen on a coordinator root: an AppBarBinding, a content binding, top and bottom
 * ItemRowBinding instances, a RecyclerView and a SwipeRefreshLayout.
 */
package app.ui.binding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListBinding implements viewbinding.LayoutBinding {
    public final CoordinatorLayout rootLayout;

    public final AppBarBinding appBarBinding;

    public final ItemHeaderBinding contentBinding;

    public final ItemRowBinding topBinding;

    public final ItemRowBinding bottomBinding;

    public final RecyclerView recyclerView;

    /**
     * Kept separately from recyclerView; this class does not link the two.
     */
    public final SwipeRefreshLayout refreshLayout;


    /**
     * Stores the seven arguments unchanged, with no view lookups or checks. The nested bindings
     * are built before this one and passed in.
     */
    public RefreshListBinding(
            CoordinatorLayout rootLayout,
            AppBarBinding appBarBinding,
            ItemHeaderBinding contentBinding,
            ItemRowBinding topBinding,
            ItemRowBinding bottomBinding,
            RecyclerView recyclerView,
            SwipeRefreshLayout refreshLayout
    )
    {
        this.rootLayout = rootLayout;
        this.appBarBinding = appBarBinding;
        this.contentBinding = contentBinding;
        this.topBinding = topBinding;
        this.bottomBinding = bottomBinding;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

}

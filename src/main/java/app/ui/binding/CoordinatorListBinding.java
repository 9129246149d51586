/*
 * Holds a list screen on a coordinator root: a profile header binding, a content binding, two
 * ItemRowBinding instances for the top and footer slots, and the RecyclerView.
 */
package app.ui.binding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class CoordinatorListBinding implements viewbinding.LayoutBinding {
    public final CoordinatorLayout rootLayout;

    public final ProfileHeaderBinding header;

    public final ItemHeaderBinding contentBinding;

    public final ItemRowBinding topBinding;

    public final ItemRowBinding footerBinding;

    public final RecyclerView recyclerView;

    /**
     * Stores the six arguments unchanged; the nested bindings arrive already built, so no view
     * lookup happens here.
     */
    public CoordinatorListBinding(
            CoordinatorLayout rootLayout,
            ProfileHeaderBinding header,
            ItemHeaderBinding contentBinding,
            ItemRowBinding topBinding,
            ItemRowBinding footerBinding,
            RecyclerView recyclerView
    )
    {
        this.rootLayout = rootLayout;
        this.header = header;
        this.contentBinding = contentBinding;
        this.topBinding = topBinding;
        this.footerBinding = footerBinding;
        this.recyclerView = recyclerView;
    }
}

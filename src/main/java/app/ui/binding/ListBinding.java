/*
 * Groups a CoordinatorLayout root, a nested app-bar binding and a RecyclerView list, all supplied
 * by the caller and fixed after construction.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.LayoutBinding;

public final class ListBinding implements LayoutBinding {
    @NonNull
    public final RecyclerView list;

    /**
     * A binding rather than a view, so app-bar children are reached through it.
     */
    @NonNull
    public final AppBarBinding appBar;

    @NonNull
    public final CoordinatorLayout rootView;

    public ListBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarBinding appBar,
            @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.list = list;
    }
}

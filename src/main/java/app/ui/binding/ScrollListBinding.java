/*
 * Keeps a CoordinatorLayout root, a nested header binding, a title and a RecyclerView list; the
 * caller supplies them and the constructor only stores them.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.LayoutBinding;

public final class ScrollListBinding implements LayoutBinding {
    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final HeaderBinding header;

    /**
     * The list is a RecyclerView, so it needs its own layout manager and adapter before it shows
     * items.
     */
    public ScrollListBinding(@NonNull CoordinatorLayout rootView, @NonNull HeaderBinding header,
            @NonNull AppCompatTextView title, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.header = header;
        this.title = title;
        this.list = list;
    }
}

/*
 * Holds two RecyclerView references side by side, with no root view field.
 */
package app.ui.binding;

import androidx.recyclerview.widget.RecyclerView;

public final class DualListBinding implements viewbinding.LayoutBinding {
    public final RecyclerView firstList;
    public final RecyclerView secondList;

    /**
     * Stores both lists as passed, with no checks.
     */
    public DualListBinding(
            RecyclerView firstList,
            RecyclerView secondList,
            int ignored
    ) {
        this.firstList = firstList;
        this.secondList = secondList;
    }
}

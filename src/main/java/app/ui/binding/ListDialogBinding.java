/*
 * Holds a list screen on a coordinator root: a nested toolbar binding, positive and negative
 * AppCompatButtons and a RecyclerView.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListDialogBinding implements viewbinding.LayoutBinding {
    public final CoordinatorLayout rootLayout;

    public final ToolbarBinding toolbarBinding;

    public final AppCompatButton positiveButton;
    public final AppCompatButton negativeButton;

    public final RecyclerView listView;


    /**
     * Stores the five arguments unchanged. The toolbar binding is passed in, so it is built before
     * this one.
     */
    public ListDialogBinding(
            CoordinatorLayout rootLayout,
            ToolbarBinding toolbarBinding,
            AppCompatButton positiveButton,
            AppCompatButton negativeButton,
            RecyclerView listView
    )
    {
        this.rootLayout = rootLayout;
        this.toolbarBinding = toolbarBinding;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.listView = listView;
    }
}

package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of user_item, the product detail's module header row (built by ModuleAdapter): the root
 * is also kept as its own field.
 */
public final class UserItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout layout;
    public final TextView txtModuleName;
    public final TextView txtModuleTasks;
    public final ImageView ivAccordion;

    public UserItemBinding(ConstraintLayout rootView, ConstraintLayout layout, TextView txtModuleName,
                           TextView txtModuleTasks, ImageView ivAccordion) {
        this.rootView = rootView;
        this.layout = layout;
        this.txtModuleName = txtModuleName;
        this.txtModuleTasks = txtModuleTasks;
        this.ivAccordion = ivAccordion;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

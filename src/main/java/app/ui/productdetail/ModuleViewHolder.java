/*
 * Holds one module row's UserItemBinding. At creation, it sets a ButtonClickListener built from
 * the adapter and 18 on the row root, so the listener is never rebound per module.
 */
package app.ui.productdetail;

import app.handlers.ButtonClickListener;
import app.ui.binding.UserItemBinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ModuleViewHolder extends RecyclerView.ViewHolder {
    public final UserItemBinding binding;
    public static final int INITIAL_POSITION = 0;

    public ModuleViewHolder(ModuleAdapter moduleAdapter, UserItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        ((ConstraintLayout) binding.getRoot()).setOnClickListener(new ButtonClickListener(moduleAdapter, 18));
    }

}

/*
 * Holds one section row for TagSectionAdapter; the binding's first list is the item view and its
 * second list shows the horizontal tags.
 */
package app.navigation.actions;

import app.ui.binding.DualListBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class TagRowViewHolder extends RecyclerView.ViewHolder {
    public final DualListBinding binding;

    public TagRowViewHolder(DualListBinding dualListBinding) {
        super(dualListBinding.firstList);
        this.binding = dualListBinding;
    }
}

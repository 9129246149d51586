/*
 * Holds one private-tag row of CommunityTagAdapter. The root of its PageItemBinding, cast to
 * AppCompatTextView, becomes the item view, and the holder keeps the shared tag listener.
 */
package app.navigation.actions;

import app.ui.binding.PageItemBinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class TagActionViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;
    public final PageItemBinding binding;
    public final TagClickListener listener;

    public TagActionViewHolder(TagClickListener tagClickListener, PageItemBinding pageItemBinding) {
        super((AppCompatTextView) pageItemBinding.root);
        this.listener = tagClickListener;
        this.binding = pageItemBinding;
    }
}

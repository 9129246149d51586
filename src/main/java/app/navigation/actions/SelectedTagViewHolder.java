/*
 * Holds one public-tag row of CommunityTagAdapter. The binding's title view becomes the item view,
 * and the holder keeps the shared tag listener.
 */
package app.navigation.actions;

import app.ui.binding.TextPairBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class SelectedTagViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;
    public final TextPairBinding binding;
    public final TagClickListener listener;

    public SelectedTagViewHolder(TagClickListener tagClickListener, TextPairBinding textPairBinding) {
        super(textPairBinding.title);
        this.listener = tagClickListener;
        this.binding = textPairBinding;
    }
}

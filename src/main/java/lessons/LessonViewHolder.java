/*
 * Holds one inflated lesson card and the listener that the click handlers use as their host.
 */
package lessons;

import app.ui.binding.CardItemBinding2;

import androidx.recyclerview.widget.RecyclerView;

public final class LessonViewHolder extends RecyclerView.ViewHolder {
    /**
     * May be null; both click paths check it and do nothing when it is.
     */
    public final FavoritesListener host;
    public final CardItemBinding2 binding;

    public LessonViewHolder(FavoritesListener favoritesListener, CardItemBinding2 cardItemBinding) {
        super(cardItemBinding.root);
        this.host = favoritesListener;
        this.binding = cardItemBinding;
    }
}

/*
 * Holds the add-story row's PageItemBinding and the adapter's stories listener, both final. The
 * binding's root becomes the item view that RecyclerView recycles, and the adapter reads binding
 * when it attaches its click handler.
 */
package app.stories;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PageItemBinding;

public final class StoryAddViewHolder extends RecyclerView.ViewHolder {
    public final PageItemBinding binding;
    public final StoriesListener listener;
    public static final int $stable = 0;

    public StoryAddViewHolder(StoriesListener listener, PageItemBinding binding) {
        // Every layout variant of the binding has a ConstraintLayout root
        super(binding.getRoot());
        this.listener = listener;
        this.binding = binding;
    }
}

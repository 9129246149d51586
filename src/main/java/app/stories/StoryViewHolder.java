/*
 * Holds a story row's UserItemBinding and the adapter's listener. onBindViewHolder reads binding
 * to fill the row and set its click handler.
 */
package app.stories;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.UserItemBinding;

public final class StoryViewHolder extends RecyclerView.ViewHolder {
    public final UserItemBinding binding;
    public final StoriesListener listener;

    public StoryViewHolder(StoriesListener listener, UserItemBinding binding) {
        super(binding.getRoot());
        this.listener = listener;
        this.binding = binding;
    }
}

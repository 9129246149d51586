package app.stories;

import android.view.View;

import java.util.ArrayList;

import app.ui.binding.UserItemBinding;

import com.garreno.app.ui.stories.model.Stories;

/** A tap on a story group of the stories row: the holder's listener opens the group at position. */
public final class StoryClickListener implements View.OnClickListener {
    public final UserItemBinding binding;
    public final StoryViewHolder holder;
    public final int position;
    public final ArrayList<Stories> stories;

    public StoryClickListener(UserItemBinding binding, StoryViewHolder holder, int position, ArrayList<Stories> stories) {
        this.binding = binding;
        this.holder = holder;
        this.position = position;
        this.stories = stories;
    }

    @Override
    public final void onClick(View view) {
        if (holder.listener != null) {
            holder.listener.onStoryClick(stories, position);
        }
    }
}

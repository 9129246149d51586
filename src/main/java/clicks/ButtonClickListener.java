package clicks;

import android.view.View;

import app.postdetail.UserViewHolder;
import app.stories.StoryAddViewHolder;

/**
 * A row or button tap; action picks the handling: 14 tells a UserViewHolder's listener its user row
 * was tapped (the post detail's avatar row), 22 tells a StoryAddViewHolder's listener the add-story
 * item was tapped.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final Object target;
    public final int action;

    public ButtonClickListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        if (action == 14) {
            UserViewHolder holder = (UserViewHolder) target;
            if (holder.listener != null) {
                holder.listener.onUserClick();
            }
        } else if (action == 22) {
            StoryAddViewHolder holder = (StoryAddViewHolder) target;
            if (holder.listener != null) {
                holder.listener.onAddStory();
            }
        }
    }
}

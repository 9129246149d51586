package clicks;

import android.view.View;

import app.postdetail.UserViewHolder;

/**
 * A row or button tap; action picks the handling: 14 tells a UserViewHolder's listener its user row
 * was tapped (the post detail's avatar row).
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
        }
    }
}

/*
 * Holds a user row's binding and the click listener for that row; the row's root view is the
 * binding's rootLayout cast to LinearLayout, so it must be one.
 */
package app.postdetail;

import app.ui.binding.UserItemBinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class UserViewHolder extends RecyclerView.ViewHolder {
    public static final int INIT_MARKER;
    public final UserItemBinding binding;
    public final UserClickListener listener;

    static {
        INIT_MARKER = 0;
    }

    public UserViewHolder(UserClickListener userClickListener, UserItemBinding userItemBinding) {
        super((LinearLayout) userItemBinding.rootLayout);
        this.listener = userClickListener;
        this.binding = userItemBinding;
    }
}

/*
 * Holds one inflated notification row: the ProfileCardBinding whose views the adapter fills and
 * the click handler it calls.
 */
package app.ui.notifications;

import app.ui.binding.ProfileCardBinding;

import androidx.recyclerview.widget.RecyclerView;

import notifications.NotificationItemCallback;

public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    public static final int NONE;
    public final ProfileCardBinding binding;
    public final NotificationItemCallback clickHandler;

    static {
        NONE = 0;
    }

    public NotificationViewHolder(NotificationItemCallback productDetailViewModel, ProfileCardBinding profileCardBinding) {
        // The binding's profileCard view becomes itemView, the view RecyclerView attaches and
        // recycles for this holder.
        super(profileCardBinding.profileCard);
        this.clickHandler = productDetailViewModel;
        this.binding = profileCardBinding;
    }
}

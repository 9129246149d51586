/*
 * Matches users for the list differ: two users are the same item when their ids are equal, and
 * have the same contents when the whole User objects are equal, so the contents check rests on
 * User's own equality.
 */
package app.postdetail;

import androidx.recyclerview.widget.DiffUtil;

import com.garreno.persistence.model.User;

public final class UserDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        User oldItem = (User) obj;
        User newItem = (User) obj2;
        return java.util.Objects.equals(oldItem, newItem);
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        User oldItem = (User) obj;
        User newItem = (User) obj2;
        return java.util.Objects.equals(oldItem.getId(), newItem.getId());
    }
}

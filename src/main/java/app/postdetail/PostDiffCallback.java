/*
 * Tells the list differ that two posts are the same item when their ids are equal, and that their
 * contents match when the comment counts and polls are equal. Other fields, likes included, play
 * no part in the contents check.
 */
package app.postdetail;

import androidx.recyclerview.widget.DiffUtil;

import com.garreno.persistence.model.Post;

public final class PostDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        Post oldItem = (Post) obj;
        Post newItem = (Post) obj2;
        return java.util.Objects.equals(oldItem.getComments_count(), newItem.getComments_count()) && java.util.Objects.equals(oldItem.getPoll(), newItem.getPoll());
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        Post oldItem = (Post) obj;
        Post newItem = (Post) obj2;
        return java.util.Objects.equals(oldItem.getId(), newItem.getId());
    }
}

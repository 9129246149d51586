/*
 * Tells ListAdapter how stories compare. Two entries are the same item when their ids match, and
 * they have the same contents when they are equal and their viewed flags match.
 */
package app.stories;

import androidx.recyclerview.widget.DiffUtil;

import com.garreno.app.ui.stories.model.Stories;


public final class StoriesDiffCallback extends DiffUtil.ItemCallback {

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        Stories oldItem = (Stories) obj;
        Stories newItem = (Stories) obj2;
        // The viewed check runs only after equals passes, so a change in viewed alone still causes
        // a rebind.
        return kotlin.jvm.internal.Intrinsics.areEqual(oldItem, newItem) && kotlin.jvm.internal.Intrinsics.areEqual(oldItem.getViewed(), newItem.getViewed());
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        Stories oldItem = (Stories) obj;
        Stories newItem = (Stories) obj2;
        // Two null ids count as the same item.
        return kotlin.jvm.internal.Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }
}

/*
 * Tells ListAdapter how to compare Notification items: two entries are the same item when their
 * ids are equal, and unchanged when the whole objects are equal.
 */
package app.ui.notifications;

import androidx.recyclerview.widget.DiffUtil;

import com.garreno.persistence.model.Notification;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        // Intrinsics.areEqual is a null-safe equals, so content comparison relies on
        // Notification.equals.
        return Intrinsics.areEqual((Notification) oldItem, (Notification) newItem);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        Notification oldItem2 = (Notification) oldItem;
        Notification newItem2 = (Notification) newItem;
        return Intrinsics.areEqual(oldItem2.getId(), newItem2.getId());
    }
}

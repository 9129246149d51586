/*
 * Tells DiffUtil how to match Attachment entries between two lists: the same id means the same
 * item, and full equality decides whether that item's row must be rebound.
 */
package app.attachments;

import androidx.recyclerview.widget.DiffUtil;

import com.garreno.persistence.model.Attachment;

import kotlin.jvm.internal.Intrinsics;

public final class AttachmentDiffCallback extends DiffUtil.ItemCallback {
    // Compares the whole attachments.
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        Attachment oldAttachment = (Attachment) oldItem;
        Attachment newAttachment = (Attachment) newItem;
        return Intrinsics.areEqual(oldAttachment, newAttachment);
    }

    // Compares only the attachment ids.
    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        Attachment oldAttachment = (Attachment) oldItem;
        Attachment newAttachment = (Attachment) newItem;
        // Intrinsics.areEqual accepts nulls, so two attachments that both lack an id count as the
        // same item.
        return Intrinsics.areEqual(oldAttachment.getId(), newAttachment.getId());
    }
}

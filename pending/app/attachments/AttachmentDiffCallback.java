package app.attachments;

import androidx.recyclerview.widget.y_2;

import com.garreno.persistence.model.Attachment;

import app.community.actions.g_2;

/**
 * Drives list diffing: d() decides whether two rows are the same item, and b() decides whether its
 * shown contents changed.
 */
public final class AttachmentDiffCallback extends y_2 {
    // Compares the whole attachments.
    @Override
    public final boolean b(Object oldItem, Object newItem) {
        Attachment oldAttachment = (Attachment) oldItem;
        Attachment newAttachment = (Attachment) newItem;
        // The result depends on the equality defined by Attachment, so a change there changes
        // which rows rebind.
        return g_2.a(oldAttachment, newAttachment);
    }

    // Compares only the attachment ids.
    @Override
    public final boolean d(Object oldItem, Object newItem) {
        Attachment oldAttachment = (Attachment) oldItem;
        Attachment newAttachment = (Attachment) newItem;
        return g_2.a(oldAttachment.getId(), newAttachment.getId());
    }
}

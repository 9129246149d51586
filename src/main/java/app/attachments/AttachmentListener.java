package app.attachments;

import com.garreno.persistence.model.Attachment;

/**
 * Host of the attachment list (AttachmentsFragment): opens the tapped attachment (missing from the
 * first commit; written from AttachmentsFragment and AttachmentAdapter).
 */
public interface AttachmentListener {
    void openAttachment(Attachment attachment);
}

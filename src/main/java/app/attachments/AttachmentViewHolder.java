/*
 * Keeps a row's AttachmentItemBinding and the AttachmentListener the row was created with. The
 * binding's root view becomes the holder's item view, so the binding must be complete before it is
 * passed in.
 */
package app.attachments;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.AttachmentItemBinding;

public final class AttachmentViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final AttachmentListener listener;
    public final AttachmentItemBinding binding;

    public AttachmentViewHolder(AttachmentListener attachmentListener, AttachmentItemBinding attachmentItemBinding) {
        super(attachmentItemBinding.getRoot());
        this.listener = attachmentListener;
        this.binding = attachmentItemBinding;
    }
}

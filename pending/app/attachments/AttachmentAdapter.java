package app.attachments;

import F1.h_2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.I0_2;
import androidx.recyclerview.widget.P_2;

import app.ui.binding.AttachmentItemBinding;

import com.garreno.persistence.model.Attachment;

import app.listeners.ActionClickListener;

import app.community.actions.g_2;

/**
 * The list of attachments comes from the diffing base class, and each row's click is routed to the
 * shared listener.
 */
public final class AttachmentAdapter extends P_2 {
    public final AttachmentListener listener;

    public AttachmentAdapter(AttachmentListener attachmentListener) {
        super(new AttachmentDiffCallback());
        this.listener = attachmentListener;
    }

    @Override
    public final void onBindViewHolder(I0_2 holder, int position) {
        g_2.k(holder, "holder");
        // Only attachment rows are bound; a holder of any other type is left as it is.
        if (holder instanceof AttachmentViewHolder) {
            AttachmentViewHolder attachmentViewHolder = (AttachmentViewHolder) holder;
            Object item = a(position);
            g_2.j(item, "getItem(...)");
            Attachment attachment = (Attachment) item;
            AttachmentItemBinding itemBinding = attachmentViewHolder.binding;
            ((TextView) itemBinding.textView).setText(attachment.getTitle());
            itemBinding.getRoot().setOnClickListener(new ActionClickListener(6, attachmentViewHolder, attachment));
        }
    }

    // Inflates the attachment row and looks up its icon and title views.
    @Override
    public final I0_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to the parent, which is the rule for a
        // RecyclerView item.
        View view = com.google.android.gms.internal.gtm.a.n(parent, "parent", 2131558661, parent, false);
        // Tracks which lookup failed, so the exception can name the exact missing view.
        int missingId = 2131361969;
        AppCompatImageView iconView = (AppCompatImageView) h_2.B(2131361969, view);
        if (iconView != null) {
            missingId = 2131362497;
            TextView titleView = (TextView) h_2.B(2131362497, view);
            if (titleView != null) {
                AttachmentItemBinding itemBinding = new AttachmentItemBinding((ConstraintLayout) view, iconView, titleView, 2);
                return new AttachmentViewHolder(this.listener, itemBinding);
            }
        }
        // Reached only when a required view is absent from the inflated layout.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

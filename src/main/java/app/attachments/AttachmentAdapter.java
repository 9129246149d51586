/*
 * Shows a list of Attachment items in a RecyclerView, with ListAdapter diffing each submitted list
 * through AttachmentDiffCallback. onCreateViewHolder builds an AttachmentItemBinding for a row and
 * wraps it, together with the adapter's AttachmentListener, in an AttachmentViewHolder.
 * onBindViewHolder then fills that row's title and click handler from the item at the given
 * position. The listener reaches each holder once, at creation, not at bind time.
 */
package app.attachments;


import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.ListAdapter;

import app.ui.binding.AttachmentItemBinding;

import com.garreno.persistence.model.Attachment;

import app.listeners.ActionClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class AttachmentAdapter extends ListAdapter {
    public final AttachmentListener listener;

    public AttachmentAdapter(AttachmentListener attachmentListener) {
        super(new AttachmentDiffCallback());
        this.listener = attachmentListener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Holders of any other type are not bound at all.
        if (holder instanceof AttachmentViewHolder) {
            AttachmentViewHolder attachmentViewHolder = (AttachmentViewHolder) holder;
            Object item = getItem(position);
            Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
            Attachment attachment = (Attachment) item;
            AttachmentItemBinding itemBinding = attachmentViewHolder.binding;
            ((TextView) itemBinding.textView).setText(attachment.getTitle());
            // Each bind sets a new ActionClickListener, which replaces the one from the row's
            // previous attachment, so a recycled row acts on the attachment it now shows.
            itemBinding.getRoot().setOnClickListener(new ActionClickListener(6, attachmentViewHolder, attachment));
        }
    }

    // Inflates the attachment row and looks up its icon and title views.
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(2131558661, parent, false);
        // missingId always holds the id of the lookup about to run, so if either lookup returns
        // null the exception below names that view. For example, a found icon with no title
        // reports the title id.
        int missingId = 2131361969;
        AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131361969);
        if (iconView != null) {
            missingId = 2131362497;
            TextView titleView = (TextView) ViewBindings.findChildViewById(view, 2131362497);
            if (titleView != null) {
                AttachmentItemBinding itemBinding = new AttachmentItemBinding((ConstraintLayout) view, iconView, titleView, 2);
                return new AttachmentViewHolder(this.listener, itemBinding);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

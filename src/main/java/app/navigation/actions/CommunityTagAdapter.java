/*
 * Shows community tags in a RecyclerView and picks one of two row layouts for each tag from its
 * private flag. getItemViewType returns 3000 for private tags and 2000 otherwise.
 * onCreateViewHolder inflates a different layout for each type and wraps it in a
 * TagActionViewHolder or a SelectedTagViewHolder. onBindViewHolder then sets the text and click
 * handler for whichever holder it receives. List diffing goes through CommunityTagDiffCallback,
 * and the one TagClickListener is handed to each holder created here.
 */
package app.navigation.actions;

import app.navigation2.MultiActionClickListener;
import app.ui.binding.PageItemBinding;
import app.ui.binding.TextPairBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

import com.garreno.persistence.model.CommunityTag;

public final class CommunityTagAdapter extends ListAdapter<CommunityTag, RecyclerView.ViewHolder> {
    /**
     * Passed into every view holder this adapter creates; the adapter itself only reads it.
     */
    public final TagClickListener listener;

    public CommunityTagAdapter(TagClickListener tagClickListener) {
        super(new CommunityTagDiffCallback());
        this.listener = tagClickListener;
    }

    /**
     * The id is the view type plus the tag id, with a null id counted as 0. For example, a private
     * tag with id 5 gives 3005 and a public tag with id 5 gives 2005.
     */
    public long getItemId(int i) {
        int itemViewType = getItemViewType(i);
        Integer id = ((CommunityTag) getCurrentList().get(i)).getId();
        return (long) (itemViewType + (id != null ? id.intValue() : 0));
    }

    /**
     * Only an explicit TRUE counts as private; a null or FALSE flag falls through to 2000.
     */
    public int getItemViewType(int i) {
        // Private tags use their own view type
        if (Intrinsics.areEqual(((CommunityTag) getCurrentList().get(i)).getPrivate(), Boolean.TRUE)) {
            return 3000;
        }
        return 2000;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Any view type other than 3000 takes this branch, so public tags get a
        // SelectedTagViewHolder and private tags get a TagActionViewHolder.
        if (i != 3000) {
            TagClickListener tagClickListener = this.listener;
            LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
            // The view is inflated without attaching it, because RecyclerView adds rows itself.
            // The layout's root must be a TextView, since it is cast straight to one.
            View inflate = from.inflate(2131558676, viewGroup, false);
            if (inflate == null) {
                throw new NullPointerException("rootView");
            }
            TextView textView = (TextView) inflate;
            // The one inflated TextView fills both view slots of the binding.
            return new SelectedTagViewHolder(tagClickListener, new TextPairBinding(textView, textView, 0));
        }
        TagClickListener tagClickListener2 = this.listener;
        LayoutInflater from2 = LayoutInflater.from(viewGroup.getContext());
        View inflate2 = from2.inflate(2131558675, viewGroup, false);
        if (inflate2 == null) {
            throw new NullPointerException("rootView");
        }
        // This layout's root must be an AppCompatTextView for the cast to succeed.
        AppCompatTextView textView3 = (AppCompatTextView) inflate2;
        return new TagActionViewHolder(tagClickListener2, new PageItemBinding(textView3, textView3, 2));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // Dispatch is on the holder's class, not the view type; a holder of any other class is
        // left unbound.
        if (viewHolder instanceof SelectedTagViewHolder) {
            Object item = getItem(i);
            Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
            CommunityTag communityTag = (CommunityTag) item;
            SelectedTagViewHolder selectedTagViewHolder = (SelectedTagViewHolder) viewHolder;
            TextPairBinding textPairBinding = selectedTagViewHolder.binding;
            int variant = textPairBinding.variant;
            // A new click listener is set on every bind, so a reused holder acts on the tag bound
            // now rather than one from an earlier position.
            textPairBinding.title.setOnClickListener(new MultiActionClickListener(communityTag, 3, textPairBinding, selectedTagViewHolder));
            selectedTagViewHolder.binding.subtitle.setText(communityTag.getName());
            // The selected state sets both the text colour and the background; a null flag counts
            // as not selected.
            if (Intrinsics.areEqual(communityTag.getSelected(), Boolean.TRUE)) {
                selectedTagViewHolder.binding.subtitle.setTextColor(ContextCompat.getColor(selectedTagViewHolder.binding.title.getContext(), 2131100094));
            } else {
                selectedTagViewHolder.binding.subtitle.setTextColor(ContextCompat.getColor(selectedTagViewHolder.binding.title.getContext(), 2131100093));
            }
            selectedTagViewHolder.binding.subtitle.setBackgroundResource(Intrinsics.areEqual(communityTag.getSelected(), Boolean.TRUE) ? 2131230905 : 2131230904);
        } else if (viewHolder instanceof TagActionViewHolder) {
            Object item2 = getItem(i);
            Intrinsics.checkNotNullExpressionValue(item2, "getItem(...)");
            CommunityTag communityTag2 = (CommunityTag) item2;
            TagActionViewHolder tagActionViewHolder = (TagActionViewHolder) viewHolder;
            PageItemBinding pageItemBinding = tagActionViewHolder.binding;
            ((AppCompatTextView) pageItemBinding.root).setOnClickListener(new MultiActionClickListener(pageItemBinding, 4, tagActionViewHolder, communityTag2));
            ((AppCompatTextView) tagActionViewHolder.binding.tagText).setText(communityTag2.getName());
        }
    }
}

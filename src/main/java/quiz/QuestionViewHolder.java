package quiz;

import app.ui.binding.PageItemBinding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for one question page. Its item view is the binding's root, cast to FrameLayout.
 */
public final class QuestionViewHolder extends RecyclerView.ViewHolder {
    public final PageItemBinding binding;

    public QuestionViewHolder(PageItemBinding pageItemBinding) {
        super((FrameLayout) pageItemBinding.root);
        this.binding = pageItemBinding;
    }
}

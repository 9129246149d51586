package quiz;

import app.ui.binding.PageItemBinding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.I0_2;

/**
 * Holder for one question page. Its item view is the binding's leftView, cast to FrameLayout.
 */
public final class QuestionViewHolder extends I0_2 {
    public final PageItemBinding binding;

    public QuestionViewHolder(PageItemBinding pageItemBinding) {
        super((FrameLayout) pageItemBinding.leftView);
        this.binding = pageItemBinding;
    }
}

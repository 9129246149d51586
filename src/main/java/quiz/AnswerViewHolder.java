/*
 * Holder for one answer row. It keeps the owning QuestionState, the AnswerListener and the row's
 * UserItemBinding, whose root becomes the item view.
 */
package quiz;

import app.ui.binding.UserItemBinding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class AnswerViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;
    public final QuestionState adapter;
    public final AnswerListener listener;
    public final UserItemBinding binding;

    public AnswerViewHolder(QuestionState questionState, AnswerListener productDetailViewModel, UserItemBinding userItemBinding) {
        super((FrameLayout) userItemBinding.root);
        // QuestionState.onBindViewHolder reads the selection state through this reference.
        this.adapter = questionState;
        this.listener = productDetailViewModel;
        this.binding = userItemBinding;
    }
}

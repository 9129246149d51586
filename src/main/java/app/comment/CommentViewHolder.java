/*
 * Wraps a SummaryBinding in a RecyclerView holder whose item view is the binding's root.
 */
package app.comment;

import app.ui.binding.SummaryBinding;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class CommentViewHolder extends ViewHolder {
    public final SummaryBinding binding;

    public CommentViewHolder(SummaryBinding binding) {
        super(layoutOf(binding));
        this.binding = binding;
    }

    /**
     * Static so it can run inside the super call; every variant value casts the same root to
     * ConstraintLayout.
     */
    private static ConstraintLayout layoutOf(SummaryBinding binding) {
        int kind = binding.variant;
        ViewGroup root = binding.root;

        switch (kind) {
            case 1:  return (ConstraintLayout) root;
            default: return (ConstraintLayout) root;
        }
    }
}

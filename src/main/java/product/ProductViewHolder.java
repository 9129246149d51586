/*
 * Holds the SummaryBinding for one product row, so binding can reach its views without looking
 * them up again.
 */
package product;

import app.ui.binding.SummaryBinding;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.google.android.material.card.MaterialCardView;

public final class ProductViewHolder extends ViewHolder {

    public final SummaryBinding binding;

    public ProductViewHolder(SummaryBinding summaryBinding) {
        // The binding's root, cast to MaterialCardView, becomes the holder's item view.
        super(summaryBinding.variant == 3 ? (MaterialCardView) summaryBinding.root : (MaterialCardView) summaryBinding.root);
        this.binding = summaryBinding;
    }
}

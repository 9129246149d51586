package L6;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DualListBinding;

import com.garreno.app.ui.main.home.ProductsHorizontalWrapperAdapter;

/**
 * One home category row: a horizontal list (the binding's first list is the item root) and the
 * adapter whose listeners, width and shared pool the row uses.
 */
public final class HomeCategoryViewHolder extends RecyclerView.ViewHolder {
    public final ProductsHorizontalWrapperAdapter adapter;
    public final DualListBinding binding;

    public HomeCategoryViewHolder(ProductsHorizontalWrapperAdapter adapter, DualListBinding binding) {
        super(binding.firstList);
        this.adapter = adapter;
        this.binding = binding;
    }
}

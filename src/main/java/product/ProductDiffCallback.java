/*
 * Tells ListAdapter how to diff Product lists: items match by id, and contents match by Product
 * equality.
 */
package product;

import androidx.recyclerview.widget.DiffUtil;

import com.garreno.persistence.model.Product;

import kotlin.jvm.internal.Intrinsics;

public final class ProductDiffCallback extends DiffUtil.ItemCallback<Product> {
    @Override
    public final boolean areItemsTheSame(Product oldItem, Product newItem) {
        Product oldProduct = (Product) oldItem;
        Product newProduct = (Product) newItem;
        Integer id = oldProduct.getId();
        Integer id2 = newProduct.getId();
        // Intrinsics.areEqual is null-safe, so two products that both have a null id count as the
        // same item.
        if (!Intrinsics.areEqual(id, id2)) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean areContentsTheSame(Product oldProduct, Product newProduct) {
        // This uses Product.equals, so contents are equal exactly as far as that method decides.
        if (!Intrinsics.areEqual((Product) oldProduct, (Product) newProduct)) {
            return false;
        }
        return true;
    }
}

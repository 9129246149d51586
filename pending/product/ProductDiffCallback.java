package product;

import androidx.recyclerview.widget.y_2;

import com.garreno.persistence.model.Product;

import runtime.Intrinsics;

public final class ProductDiffCallback extends y_2 {
    @Override
    public final boolean d(Object oldItem, Object newItem) {
        Product oldProduct = (Product) oldItem;
        Product newProduct = (Product) newItem;
        String id = oldProduct.getId();
        String id2 = newProduct.getId();
        if (!Intrinsics.areEqual(id, id2)) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean b(Object oldProduct, Object newProduct) {
        // Same contents only when Product.equals holds; null-safe comparison.
        if (!Intrinsics.areEqual((Product) oldProduct, (Product) newProduct)) {
            return false;
        }
        return true;
    }
}

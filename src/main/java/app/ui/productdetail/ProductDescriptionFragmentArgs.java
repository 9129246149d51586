/*
 * Holds the one required navigation argument, a non-null Product, stored in a Bundle under
 * "product". fromBundle validates it and builds the instance, and equality, hash and text form
 * depend on product alone.
 */
package app.ui.productdetail;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.garreno.persistence.model.Product;

import java.io.Serializable;


import kotlin.jvm.internal.Intrinsics;

public final class ProductDescriptionFragmentArgs implements NavArgs {
    public final Product product;

    public ProductDescriptionFragmentArgs(Product product) {
        this.product = product;
    }

    public static final ProductDescriptionFragmentArgs fromBundle(Bundle bundle) {
        // The Bundle needs this class's loader to unparcel Product, because a framework loader may
        // not find app classes.
        bundle.setClassLoader(ProductDescriptionFragmentArgs.class.getClassLoader()); if (!bundle.containsKey("product")) {
            throw new IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue");
        } else if (!Parcelable.class.isAssignableFrom(Product.class) &&
                !Serializable.class.isAssignableFrom(Product.class)) {
            // This check depends only on how Product is declared, so it gives the same result on
            // every call.
            throw new UnsupportedOperationException(Product.class.getName() +
                    " must implement Parcelable or Serializable or must be an Enum.");
        } else {
            Product product = (Product) bundle.get("product");
            // A present key holding null is rejected with IllegalArgumentException, just like a
            // missing key.
            if (product == null) {
                throw new IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.".toString());
            } else {
                return new ProductDescriptionFragmentArgs(product);
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ProductDescriptionFragmentArgs)) {
            return false;
        } else {
            ProductDescriptionFragmentArgs checkProducts = (ProductDescriptionFragmentArgs) other;
            // Intrinsics.areEqual is null-safe and otherwise delegates to Product.equals.
            if (!Intrinsics.areEqual(this.product, checkProducts.product)) {
                return false;
            }
            return true;
        }

    }

    @Override
    public final int hashCode() {
        // product is taken as non-null, which fromBundle guarantees.
        return this.product.hashCode();
    }

    @Override
    public final String toString() {
        return "ProductDescriptionFragmentArgs(product=" + this.product + ")";
    }
}

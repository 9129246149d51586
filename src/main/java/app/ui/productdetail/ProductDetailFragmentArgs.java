/*
 * Holds the product detail navigation arguments: a required non-null Product under "product" and
 * an optional Lesson under "lesson". fromBundle checks the product first and then reads the lesson
 * only if its key is present. equals, hashCode and toString cover both fields.
 */
package app.ui.productdetail;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.garreno.persistence.model.Lesson;
import com.garreno.persistence.model.Product;

import java.io.Serializable;


import kotlin.jvm.internal.Intrinsics;

/**
 * Representação das classes de argumentos de navegação, aplicadas no fragment de detalhes do produto:
 * @property product
 * @property lesson
 */
public final class ProductDetailFragmentArgs implements NavArgs {
    public final Product product;
    public final Lesson lesson;

    public ProductDetailFragmentArgs(final Product product, final Lesson lesson) {
        this.product = product;
        this.lesson = lesson;
    }

    public static final ProductDetailFragmentArgs fromBundle(Bundle bundle) {
        // Sets the class loader so the Bundle can unparcel the app's Product and Lesson classes.
        bundle.setClassLoader(ProductDetailFragmentArgs.class.getClassLoader()); if (!bundle.containsKey("product")) {
            throw new IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue");
        }
        // The outcome is fixed by how Product is declared, so it is the same on every call.
        if (!Parcelable.class.isAssignableFrom(Product.class) &&
                !Serializable.class.isAssignableFrom(Product.class)) {
            throw new UnsupportedOperationException(Product.class.getName() +
                    " must implement Parcelable or Serializable or must be an Enum.");
        }
        Product product = (Product) bundle.get("product");
        // A null product is an error, unlike a null lesson.
        if (product == null) {
            throw new IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.");
        }
        Lesson lesson;
        // lesson gets no null check, so an absent key and a key holding null both yield a null
        // lesson.
        if (bundle.containsKey("lesson")) {
            if (!Parcelable.class.isAssignableFrom(Lesson.class) &&
                    !Serializable.class.isAssignableFrom(Lesson.class)) {
                throw new UnsupportedOperationException(Lesson.class.getName() +
                        " must implement Parcelable or Serializable or must be an Enum.");
            }
            // The cast fails with ClassCastException if another type was stored under "lesson".
            lesson = (Lesson) bundle.get("lesson");
        } else {
            lesson = null;
        }
        return new ProductDetailFragmentArgs(product, lesson);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        else if (!(other instanceof ProductDetailFragmentArgs)) {
            return false;
        }
        ProductDetailFragmentArgs args = (ProductDetailFragmentArgs) other;
        if (!Intrinsics.areEqual(this.product, args.product)) {
            return false;
        }
        // Intrinsics.areEqual is null-safe, so two instances with null lessons are equal when
        // their products are.
        if (!Intrinsics.areEqual(this.lesson, args.lesson)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.product.hashCode();
        Lesson lesson = this.lesson;
        // A product hash of 10 with a null lesson gives 10 * 31 + 0 = 310; when a lesson is
        // present, its hash replaces the 0.
        return result * 31 + (lesson != null ? lesson.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ProductDetailFragmentArgs(product=" + this.product + ", lesson=" + this.lesson + ")";
    }

}

/*
 * Defines navigation directions that carry one Product to the description destination under a
 * fixed action id. Equality and hashCode depend only on the product, and arguments builds a new
 * Bundle under the key "product" each time it is read.
 */
package app.ui.productdetail

import android.os.Bundle
import android.os.Parcelable
import com.garreno.persistence.model.Product
import java.io.Serializable
import androidx.navigation.NavDirections

class ProductDetailToDescriptionAction(val product: Product) : NavDirections {
    override val actionId: Int = 2131361918
    override fun hashCode(): Int {
        return product.hashCode()
    }
    override fun toString(): String {
        return ("ActionProductDetailFragmentToProductDescriptionFragment(" +
        "product=$product" +
        ")")
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductDetailToDescriptionAction) return false
        if (product != other.product) return false
        return true
    }
    override val arguments: Bundle
        get() {
            var result = Bundle()
            // Parcelable is checked first, so a Product implementing both interfaces is stored as
            // Parcelable. One implementing neither makes reading arguments throw
            // UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
                result.putParcelable("product", product as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(Product::class.java)) {
                    throw UnsupportedOperationException(Product::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putSerializable("product", product as Serializable)
            }
            return result
        }
}

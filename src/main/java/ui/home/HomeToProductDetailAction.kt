/*
 * Describes a navigation from home to product detail, carrying a required product and an optional
 * lesson as Bundle arguments. The bundle is rebuilt on every read of arguments. Equality and
 * hashing use both values, so two actions with equal contents compare equal.
 */
package ui.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Product
import java.io.Serializable

class HomeToProductDetailAction(
    val product: Product,
    val lesson: Lesson?
) : NavDirections {

    override val actionId: Int = R.id.action_homeFragment_to_productDetailFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            // The declared class is checked, not the instance, with Parcelable tried before
            // Serializable. If Product is neither, reading arguments throws.
            if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
                putParcelable("product", product as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
                putSerializable("product", product as Serializable)
            } else {
                throw UnsupportedOperationException("${Product::class.java.name} must implement Parcelable or " +
                        "Serializable or must be an Enum.")
            }

            if (Parcelable::class.java.isAssignableFrom(Lesson::class.java)) {
                // A null lesson is stored as null under its key. If Lesson is neither type, the
                // key is left out without an error.
                putParcelable("lesson", lesson as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
                putSerializable("lesson", lesson as Serializable?)
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeToProductDetailAction) return false
        if (product != other.product) return false
        if (lesson != other.lesson) return false
        return true
    }

    override fun hashCode(): Int {
        var result = product.hashCode()
        // The hash multiplies by 31, and a null lesson counts as 0.
        result = 31 * result + (lesson?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "ActionHomeFragmentToProductDetailFragment(" +
            "product=${product}, lesson=${lesson})"
}

package L6

import com.garreno.persistence.model.Product

/**
 * What a home product card calls back (the home fragment): a tap on a product, and the image
 * laid over cards the user has no access to (no image, no mask).
 */
interface ProductInteraction {
    fun onProduct(product: Product)

    val noAccessImage: String?
}

package category

import L6.ProductInteraction
import com.garreno.persistence.model.Product

/**
 * A host of home product cards under the names the search screen uses; the cards
 * (ProductsHorizontalWrapperAdapter) call the ProductInteraction members, which lead here.
 */
interface HomeCallback : ProductInteraction {
    fun onProductClick(product: Product)

    fun getNoAccessImageUrl(): String?

    override fun onProduct(product: Product) = onProductClick(product)

    override val noAccessImage: String? get() = getNoAccessImageUrl()
}

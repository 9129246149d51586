/*
 * Function object that favorites a product through the view model's repository and sends the ID as
 * a string.
 */
package com.garreno.app.ui.main.product_detail

class FavoriteResponseCallback(
    private val viewModel: ProductDetailViewModel
) : Function1<Int?, Any?> {
    override fun invoke(productID: Int?): Any {
        return viewModel.repository.favoriteProduct(productID.toString())
    }
}

/*
 * Records each reported scroll offset in the adapter's scrollOffset field.
 */
package com.garreno.app.ui.main.home

internal class OnBindViewHolderLambda(private val adapter: ProductsHorizontalWrapperAdapter) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        adapter.scrollOffset = offset
    }
}

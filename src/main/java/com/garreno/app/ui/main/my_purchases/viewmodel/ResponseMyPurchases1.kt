/*
 * Turns each trigger into a new purchases fetch; the boolean is ignored.
 */
package com.garreno.app.ui.main.my_purchases.viewmodel

internal class ResponseMyPurchases1(
    private val viewModel: MyPurchasesViewModel
) : (Boolean) -> Any {
    override fun invoke(trigger: Boolean): Any {
        return viewModel.repository.getMyPurchases()
    }
}

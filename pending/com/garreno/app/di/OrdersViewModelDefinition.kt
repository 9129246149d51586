package com.garreno.app.di

import orders.OrdersViewModel
import org.koin.core.scope.Scope

/**
 * Takes nothing from the scope; the parameters are ignored entirely.
 */
internal object OrdersViewModelDefinition : (Scope, K8.a) -> OrdersViewModel {
    override operator fun invoke(scope: Scope, params: K8.a) = OrdersViewModel()
}

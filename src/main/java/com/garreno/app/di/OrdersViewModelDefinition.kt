/*
 * Koin factory function returning a new OrdersViewModel built without arguments, independent of
 * scope and parameters.
 */
package com.garreno.app.di

import settings.ui.OrdersViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object OrdersViewModelDefinition : (Scope, ParametersHolder) -> OrdersViewModel {
    override operator fun invoke(scope: Scope, params: ParametersHolder) = OrdersViewModel()
}

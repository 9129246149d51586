/*
 * Koin factory function creating a ProductsViewModel with no arguments; neither the scope nor the
 * parameters are consulted.
 */
package com.garreno.app.di

import org.koin.core.scope.Scope
import products.ProductsViewModel
import org.koin.core.parameter.ParametersHolder

internal object ProductsViewModelDefinition : (Scope, ParametersHolder) -> ProductsViewModel {
    override operator fun invoke(scope: Scope, params: ParametersHolder) = ProductsViewModel()
}

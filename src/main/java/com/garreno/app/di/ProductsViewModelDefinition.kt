package com.garreno.app.di

import org.koin.core.scope.Scope
import products.ProductsViewModel
import org.koin.core.parameter.ParametersHolder as K8

internal object ProductsViewModelDefinition : (Scope, K8) -> ProductsViewModel {
    /**
     * Takes nothing from the scope; both arguments are unused.
     */
    override operator fun invoke(scope: Scope, params: K8) = ProductsViewModel()
}

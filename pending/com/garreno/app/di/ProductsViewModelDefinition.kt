package com.garreno.app.di

import org.koin.core.scope.Scope
import products.ProductsViewModel

internal object ProductsViewModelDefinition : (Scope, K8.a) -> ProductsViewModel {
    /**
     * Takes nothing from the scope; both arguments are unused.
     */
    override operator fun invoke(scope: Scope, params: K8.a) = ProductsViewModel()
}

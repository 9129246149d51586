package com.garreno.app.di

import com.garreno.app.ui.main.favorites.viewmodel.FavoritesViewModel
import org.koin.core.scope.Scope

internal object FavoritesViewModelDefinition : (Scope, K8.a) -> FavoritesViewModel {
    /**
     * Resolves the products repository from the scope; params are never read.
     */
    override operator fun invoke(scope: Scope, params: K8.a) = FavoritesViewModel(
        productsRepository = scope.get()
    )
}

/*
 * Koin definition creating a FavoritesViewModel whose single constructor argument is fetched from
 * the scope by type, with parameters ignored.
 */
package com.garreno.app.di

import com.garreno.app.ui.main.favorites.viewmodel.FavoritesViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object FavoritesViewModelDefinition : (Scope, ParametersHolder) -> FavoritesViewModel {
    override operator fun invoke(scope: Scope, params: ParametersHolder) = FavoritesViewModel(
        scope.get()
    )
}

/*
 * Builds a SearchViewModel for Koin, resolving both constructor arguments from the scope by type
 * and ignoring the parameters.
 */
package com.garreno.app.di

import com.garreno.app.ui.main.search.viewmodel.SearchViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object SearchViewModelDefinition : (Scope, ParametersHolder) -> SearchViewModel {
    override operator fun invoke(scope: Scope, params: ParametersHolder) = SearchViewModel(
        scope.get(),
        scope.get()
    )
}

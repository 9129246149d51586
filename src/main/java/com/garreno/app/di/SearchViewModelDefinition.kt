package com.garreno.app.di

import com.garreno.app.ui.main.search.viewmodel.SearchViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as K8

/**
 * Resolves the search repository and SavedStateHandle; missing either binding makes this throw.
 */
internal object SearchViewModelDefinition : (Scope, K8) -> SearchViewModel {
    override operator fun invoke(scope: Scope, params: K8) = SearchViewModel(
        scope.get(),
        scope.get()
    )
}

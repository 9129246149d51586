package com.garreno.app.di

import com.garreno.app.ui.main.search.viewmodel.SearchViewModel
import org.koin.core.scope.Scope

/**
 * Resolves the search repository and SavedStateHandle; missing either binding makes this throw.
 */
internal object SearchViewModelDefinition : (Scope, K8.a) -> SearchViewModel {
    override operator fun invoke(scope: Scope, params: K8.a) = SearchViewModel(
        searchRepository = scope.get(),
        savedStateHandle = scope.get()
    )
}

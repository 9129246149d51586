package com.garreno.app.di

import com.garreno.app.repository.CommunityRepository
import com.garreno.app.repository.ProductsRepository
import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.MainViewModel
import org.koin.core.scope.Scope
import di.params.DefinitionParameters
import session.SessionState

/**
 * Builds MainViewModel from three repository singletons plus SessionState, so all of them share
 * state with other consumers.
 */
object MainViewModelDefinition : Function2<Scope, DefinitionParameters, MainViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MainViewModel = MainViewModel(
        scope.b(null, CommunityRepository::class, null) as CommunityRepository,
        scope.b(null, UserRepository::class, null) as UserRepository,
        scope.b(null, ProductsRepository::class, null) as ProductsRepository,
        scope.b(null, SessionState::class, null) as SessionState,
    )
}

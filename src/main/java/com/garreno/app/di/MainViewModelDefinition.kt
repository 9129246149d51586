package com.garreno.app.di

import com.garreno.app.repository.CommunityRepository
import com.garreno.app.repository.ProductsRepository
import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.MainViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.session.SessionManager2

/**
 * Builds MainViewModel from three repository singletons plus SessionManager2, so all of them share
 * state with other consumers.
 */
object MainViewModelDefinition : Function2<Scope, ParametersHolder, MainViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MainViewModel = MainViewModel(
        scope.get<CommunityRepository>(null),
        scope.get<UserRepository>(null),
        scope.get<ProductsRepository>(null),
        scope.get<SessionManager2>(null),
    )
}

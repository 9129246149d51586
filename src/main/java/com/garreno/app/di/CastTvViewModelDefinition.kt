/*
 * Builds a CastTvViewModel for Koin by resolving the UserRepository and SessionManager2 instances
 * from the calling scope, without qualifiers and without reading the passed parameters.
 */
package com.garreno.app.di

import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.main.raldetro.CastTvViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.session.SessionManager2

object CastTvViewModelDefinition : Function2<Scope, ParametersHolder, CastTvViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CastTvViewModel = CastTvViewModel(
        scope.get<UserRepository>(UserRepository::class, null, null),
        scope.get<SessionManager2>(SessionManager2::class, null, null),
    )
}

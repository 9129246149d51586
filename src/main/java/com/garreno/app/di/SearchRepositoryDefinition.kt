/*
 * Creates the SearchRepository from the unqualified Api and SessionManager2; it is bound as a
 * singleton, so both are captured once and reused for the container's lifetime.
 */
package com.garreno.app.di

import com.garreno.app.api.Api
import com.garreno.app.repository.SearchRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.session.SessionManager2

object SearchRepositoryDefinition : Function2<Scope, ParametersHolder, SearchRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SearchRepository = SearchRepository(
        scope.get<Api>(null),
        scope.get<SessionManager2>(null),
    )
}

/*
 * Creates the ProductsRepository from unqualified Api, SessionManager2 and PreferenceStore
 * instances; RepositoriesModuleDsl binds it as a singleton, so this runs once per Koin container,
 * either at the first request or at start when createdAtStart is set.
 */
package com.garreno.app.di

import com.garreno.app.api.Api
import com.garreno.app.repository.ProductsRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.core.PreferenceStore
import app.session.SessionManager2

object ProductsRepositoryDefinition :
    Function2<Scope, ParametersHolder, ProductsRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProductsRepository =
        ProductsRepository(
            scope.get<Api>(null),
            scope.get<SessionManager2>(null),
            scope.get<PreferenceStore>(null),
        )
}

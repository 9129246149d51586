/*
 * Creates the UserRepository from the unqualified Api and PreferenceStore; as a singleton, the
 * same instance backs every view model that asks for UserRepository.
 */
package com.garreno.app.di

import com.garreno.app.api.Api
import com.garreno.app.repository.UserRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.core.PreferenceStore

object UserRepositoryDefinition : Function2<Scope, ParametersHolder, UserRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserRepository = UserRepository(
        scope.get<Api>(null),
        scope.get<PreferenceStore>(null),
    )
}

package com.garreno.app.di

import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.main.MainFragmentViewModel
import di.params.DefinitionParameters
import kotlin.jvm.internal.Reflection
import org.koin.core.scope.Scope

/**
 * Builds MainFragmentViewModel; its only dependency, UserRepository, is fetched from the scope
 * passed to this definition.
 */
class MainFragmentViewModelDefinition: d8.Function2<Scope, DefinitionParameters, com.garreno.app.ui.main.MainFragmentViewModel> {

    /**
     * No qualifier and no parameters are given, so the default UserRepository binding in the scope
     * is used.
     */
    override fun invoke(
        path: Scope,
        parametersHolder: DefinitionParameters
    ): MainFragmentViewModel =
        MainFragmentViewModel(
            userRepository =
            path.get(
                qualifier = null,
                clazz = Reflection.getOrCreateKotlinClass(UserRepository::class.java),
                parameters = null
            )
        )

}

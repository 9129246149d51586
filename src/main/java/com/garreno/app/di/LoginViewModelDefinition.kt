/*
 * Builds a LoginViewModel for Koin from one unqualified UserRepository lookup in the scope passed
 * to invoke.
 */
package com.garreno.app.di

import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.auth.login.LoginViewModel
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.internal.Reflection
import org.koin.core.scope.Scope

class LoginViewModelDefinition: Function2<Scope, ParametersHolder, com.garreno.app.ui.auth.login.LoginViewModel> {

    /**
     * parametersHolder is not read; a missing UserRepository binding makes the get call throw, and
     * no view model is built.
     */
    override fun invoke(
        path: Scope,
        parametersHolder: ParametersHolder
    ): LoginViewModel =
        LoginViewModel(
            path.get(
                qualifier = null,
                clazz = Reflection.getOrCreateKotlinClass(UserRepository::class.java),
                parameters = null
            )
        )

    companion object {
        /** The one instance ViewModelsModule registers. */
        @JvmField
        val INSTANCE = LoginViewModelDefinition()
    }
}

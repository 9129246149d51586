/*
 * Builds a MainFragmentViewModel for Koin by resolving a single UserRepository, with no qualifier,
 * from the scope given to invoke.
 */
package com.garreno.app.di

import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.main.MainFragmentViewModel
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.internal.Reflection
import org.koin.core.scope.Scope

class MainFragmentViewModelDefinition: Function2<Scope, ParametersHolder, com.garreno.app.ui.main.MainFragmentViewModel> {

    /**
     * The lookup passes null parameters and ignores parametersHolder, so the view model always
     * receives whatever UserRepository the scope binds by type alone.
     */
    override fun invoke(
        path: Scope,
        parametersHolder: ParametersHolder
    ): MainFragmentViewModel =
        MainFragmentViewModel(
            // userRepository (a Java constructor takes no named arguments)
            path.get(
                qualifier = null,
                clazz = Reflection.getOrCreateKotlinClass(UserRepository::class.java),
                parameters = null
            )
        )

    companion object {
        /** The one instance ViewModelsModule registers. */
        @JvmField
        val INSTANCE = MainFragmentViewModelDefinition()
    }
}

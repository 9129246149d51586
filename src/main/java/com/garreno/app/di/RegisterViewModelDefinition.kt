/*
 * Builds a RegisterViewModel for Koin by resolving a UserRepository, a FilesRepository and a
 * SavedStateHandle from the scope passed to invoke, each by type with no qualifier, and passes
 * them to the constructor in that order.
 */
package com.garreno.app.di

import androidx.lifecycle.SavedStateHandle
import com.garreno.app.repository.FilesRepository
import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.auth.register.RegisterViewModel
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.internal.Reflection
import org.koin.core.scope.Scope

class RegisterViewModelDefinition: Function2<Scope, ParametersHolder, com.garreno.app.ui.auth.register.RegisterViewModel> {

    /**
     * The lookups are keyed by type alone, so their order must match the constructor's parameter
     * order; parametersHolder is ignored, and an unbound type makes its get call throw.
     */
    override fun invoke(
        path: Scope,
        parametersHolder: ParametersHolder
    ): RegisterViewModel =
        RegisterViewModel(
            path.get(
                qualifier = null,
                clazz = Reflection.getOrCreateKotlinClass(UserRepository::class.java),
                parameters = null
            ),
            path.get(
                qualifier = null,
                clazz = Reflection.getOrCreateKotlinClass(FilesRepository::class.java),
                parameters = null
            ),
            path.get(
                qualifier = null,
                clazz = Reflection.getOrCreateKotlinClass(SavedStateHandle::class.java),
                parameters = null
            )
        )

    companion object {
        /** The one instance ViewModelsModule registers. */
        @JvmField
        val INSTANCE = RegisterViewModelDefinition()
    }
}

/*
 * Builds a NotebookViewModel for Koin by resolving one UserRepository, without a qualifier, from
 * the scope given to invoke.
 */
package com.garreno.app.di

import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.notebook.NotebookViewModel
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.internal.Reflection
import org.koin.core.scope.Scope

class NotebookViewModelDefinition:Function2<Scope, ParametersHolder, com.garreno.app.ui.notebook.NotebookViewModel> {

    /**
     * parametersHolder goes unused and the lookup passes null parameters, so nothing the caller
     * supplies reaches the constructor.
     */
    override fun invoke(
        path: Scope,
        parametersHolder: ParametersHolder
    ): NotebookViewModel =
        NotebookViewModel(
            path.get(
                qualifier = null,
                clazz = Reflection.getOrCreateKotlinClass(UserRepository::class.java),
                parameters = null
            )
        )

    companion object {
        /** The one instance ViewModelsModule registers. */
        @JvmField
        val INSTANCE = NotebookViewModelDefinition()
    }
}

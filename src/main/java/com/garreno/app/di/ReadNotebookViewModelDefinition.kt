package com.garreno.app.di

import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.notebook.read_notebook.ReadNotebookViewModel
import app.session.SessionManager2
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.internal.Reflection
import org.koin.core.scope.Scope

/**
 * Builds ReadNotebookViewModel from two unqualified lookups in the same scope: the user repository
 * and a SessionManager2.
 */
class ReadNotebookViewModelDefinition: Function2<Scope, ParametersHolder, com.garreno.app.ui.notebook.read_notebook.ReadNotebookViewModel> {

    /**
     * The repository comes first and the session manager second, as the constructor takes them.
     * Each lookup fails on its own if its type is unbound.
     */
    override fun invoke(
        path: Scope,
        parametersHolder: ParametersHolder
    ): ReadNotebookViewModel =
        ReadNotebookViewModel(
            path.get(
                qualifier = null,
                clazz = Reflection.getOrCreateKotlinClass(UserRepository::class.java),
                parameters = null
            ),
            path.get(
                qualifier = null,
                clazz = Reflection.getOrCreateKotlinClass(SessionManager2::class.java),
                parameters = null
            )
        )

    companion object {
        /** The one instance ViewModelsModule registers. */
        @JvmField
        val INSTANCE = ReadNotebookViewModelDefinition()
    }
}

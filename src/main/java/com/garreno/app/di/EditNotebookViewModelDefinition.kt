/*
 * Builds an EditNotebookViewModel for Koin by resolving one ProductsRepository, unqualified, from
 * the scope handed to invoke.
 */
package com.garreno.app.di

import com.garreno.app.repository.ProductsRepository
import com.garreno.app.ui.notebook.edit_notebook.EditNotebookViewModel
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.internal.Reflection
import org.koin.core.scope.Scope

class EditNotebookViewModelDefinition: Function2<Scope, ParametersHolder, com.garreno.app.ui.notebook.edit_notebook.EditNotebookViewModel> {

    /**
     * Only the scope is used: parametersHolder is ignored, the lookup passes null parameters, and
     * Reflection.getOrCreateKotlinClass turns the Java class into the KClass that Scope.get
     * expects.
     */
    override fun invoke(
        path: Scope,
        parametersHolder: ParametersHolder
    ): EditNotebookViewModel =
        EditNotebookViewModel(
            path.get(
                qualifier = null,
                clazz = Reflection.getOrCreateKotlinClass(ProductsRepository::class.java),
                parameters = null
            )
        )

    companion object {
        /** The one instance ViewModelsModule registers. */
        @JvmField
        val INSTANCE = EditNotebookViewModelDefinition()
    }
}

/*
 * Builds a HomeViewModel for Koin by resolving a ProductsRepository and then a SavedStateHandle
 * from the scope passed to invoke, both by type without a qualifier.
 */
package com.garreno.app.di

import androidx.lifecycle.SavedStateHandle
import com.garreno.app.repository.ProductsRepository
import com.garreno.app.ui.main.home.HomeViewModel
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.internal.Reflection
import org.koin.core.scope.Scope

class HomeViewModelDefinition: Function2<Scope, ParametersHolder, com.garreno.app.ui.main.home.HomeViewModel> {

    /**
     * Lookups are keyed by type only, so the order of the two get calls must follow the
     * constructor's parameter order; parametersHolder goes unused.
     */
    override fun invoke(
        path: Scope,
        parametersHolder: ParametersHolder
    ): HomeViewModel =
        HomeViewModel(
            // contentRepository
            path.get(
                qualifier = null,
                clazz = Reflection.getOrCreateKotlinClass(ProductsRepository::class.java),
                parameters = null
            ),
            // savedStateHandle
            path.get(
                qualifier = null,
                clazz = Reflection.getOrCreateKotlinClass(SavedStateHandle::class.java),
                parameters = null
            )
        )

    companion object {
        /** The one instance ViewModelsModule registers. */
        @JvmField
        val INSTANCE = HomeViewModelDefinition()
    }
}

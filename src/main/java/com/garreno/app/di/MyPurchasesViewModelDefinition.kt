/*
 * Builds a MyPurchasesViewModel for Koin by resolving one ProductsRepository, unqualified, from
 * the scope passed to invoke.
 */
package com.garreno.app.di

import com.garreno.app.repository.ProductsRepository
import com.garreno.app.ui.main.my_purchases.viewmodel.MyPurchasesViewModel
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.internal.Reflection
import org.koin.core.scope.Scope

class MyPurchasesViewModelDefinition: Function2<Scope, ParametersHolder, MyPurchasesViewModel> {

    /**
     * parametersHolder is never read; apart from the null qualifier, the only key the lookup uses
     * is the KClass from Reflection.getOrCreateKotlinClass.
     */
    override fun invoke(
        path: Scope,
        parametersHolder: ParametersHolder
    ): MyPurchasesViewModel =
        MyPurchasesViewModel(
            path.get(
                qualifier = null,
                clazz = Reflection.getOrCreateKotlinClass(ProductsRepository::class.java),
                parameters = null
            )
        )

    companion object {
        /** The one instance ViewModelsModule registers. */
        @JvmField
        val INSTANCE = MyPurchasesViewModelDefinition()
    }
}

/*
 * Builds a MySubscriptionViewModel for Koin from a single unqualified UserRepository lookup in the
 * scope handed to invoke.
 */
package com.garreno.app.di

import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.main.profile.my_subscriptions.MySubscriptionViewModel
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.internal.Reflection
import org.koin.core.scope.Scope

class MySubscriptionViewModelDefinition: Function2<Scope, ParametersHolder, MySubscriptionViewModel> {

    /**
     * The result depends only on the scope: parametersHolder is ignored, and an unbound
     * UserRepository makes the get call throw before construction.
     */
    override fun invoke(
        path: Scope,
        parametersHolder: ParametersHolder
    ): MySubscriptionViewModel =
        MySubscriptionViewModel(
            path.get(
                qualifier = null,
                clazz = Reflection.getOrCreateKotlinClass(UserRepository::class.java),
                parameters = null
            )
        )

    companion object {
        /** The one instance ViewModelsModule registers. */
        @JvmField
        val INSTANCE = MySubscriptionViewModelDefinition()
    }
}

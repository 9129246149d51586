/*
 * Builds a CommunityViewModel for Koin by resolving a CommunityRepository and then a
 * SavedStateHandle from the scope passed to invoke, each by type with no qualifier; the class
 * holds no state, so its single companion instance can serve every call.
 */
package com.garreno.app.di

import androidx.lifecycle.SavedStateHandle
import com.garreno.app.repository.CommunityRepository
import com.garreno.app.ui.main.community.CommunityViewModel
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.internal.Reflection
import org.koin.core.scope.Scope

class CommunityViewModelDefinition: Function2<Scope, ParametersHolder, com.garreno.app.ui.main.community.CommunityViewModel> {

    /**
     * parametersHolder is never read and both lookups pass null parameters, so arguments supplied
     * by the caller do not reach the constructor.
     */
    override fun invoke(
        path: Scope,
        parametersHolder: ParametersHolder
    ): CommunityViewModel =
        CommunityViewModel(
            // communityRepository
            path.get(
                qualifier = null,
                clazz = Reflection.getOrCreateKotlinClass(CommunityRepository::class.java),
                parameters = null
            ),
            // handle
            path.get(
                qualifier = null,
                clazz = Reflection.getOrCreateKotlinClass(SavedStateHandle::class.java),
                parameters = null
            )
        )

    companion object {
        /** The one instance ViewModelsModule registers. */
        @JvmField
        val INSTANCE = CommunityViewModelDefinition()
    }
}

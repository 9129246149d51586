/*
 * Builds an EditProfileViewModel for Koin, resolving each of its three constructor arguments from
 * the scope by the type its position expects.
 */
package com.garreno.app.di

import com.garreno.app.ui.main.edit_profile.EditProfileViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object EditProfileViewModelDefinition : (Scope, ParametersHolder) -> EditProfileViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = EditProfileViewModel(
        scope.get(),
        scope.get(),
        scope.get()
    )
}

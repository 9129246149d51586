/*
 * Builds a ChangePasswordViewModel for Koin with its single dependency looked up in the scope by
 * type; the parameters are ignored.
 */
package com.garreno.app.di

import com.garreno.app.ui.main.change_password.ChangePasswordViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ChangePasswordViewModelDefinition : (Scope, ParametersHolder) -> ChangePasswordViewModel {
    override operator fun invoke(scope: Scope, params: ParametersHolder) = ChangePasswordViewModel(
        scope.get()
    )
}

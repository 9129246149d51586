/*
 * Builds a PasswordRecoveryViewModel for Koin, passing it the single dependency that the scope
 * resolves for its constructor parameter type.
 */
package com.garreno.app.di

import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object PasswordRecoveryViewModelDefinition : (Scope, ParametersHolder) -> PasswordRecoveryViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = PasswordRecoveryViewModel(
        scope.get()
    )
}

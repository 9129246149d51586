package com.garreno.app.di

import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryViewModel
import org.koin.core.scope.Scope

/**
 * Resolves the user repository from the Koin scope each time a view model is built.
 */
internal object PasswordRecoveryViewModelDefinition : (Scope, K8.a) -> PasswordRecoveryViewModel {
    override fun invoke(scope: Scope, params: K8.a) = PasswordRecoveryViewModel(
        userRepository = scope.get()
    )
}

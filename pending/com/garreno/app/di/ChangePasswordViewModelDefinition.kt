package com.garreno.app.di

import com.garreno.app.ui.main.change_password.ChangePasswordViewModel
import org.koin.core.scope.Scope

/**
 * Resolves the user repository from the scope; params are not read.
 */
internal object ChangePasswordViewModelDefinition : (Scope, K8.a) -> ChangePasswordViewModel {
    override operator fun invoke(scope: Scope, params: K8.a) = ChangePasswordViewModel(
        userRepository = scope.get()
    )
}

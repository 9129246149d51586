package com.garreno.app.di

import com.garreno.app.ui.main.email_confirmation.EmailConfirmationViewModel
import org.koin.core.scope.Scope

/**
 * Resolves the user repository from the scope and ignores the passed params.
 */
internal object EmailConfirmationViewModelDefinition : (Scope, K8.a) -> EmailConfirmationViewModel {
    override operator fun invoke(scope: Scope, params: K8.a) = EmailConfirmationViewModel(
        userRepository = scope.get()
    )
}

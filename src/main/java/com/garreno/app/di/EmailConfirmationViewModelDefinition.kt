/*
 * Builds an EmailConfirmationViewModel for Koin from one scope-resolved dependency; parameters
 * supplied at injection time are not read.
 */
package com.garreno.app.di

import com.garreno.app.ui.main.email_confirmation.EmailConfirmationViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object EmailConfirmationViewModelDefinition : (Scope, ParametersHolder) -> EmailConfirmationViewModel {
    override operator fun invoke(scope: Scope, params: ParametersHolder) = EmailConfirmationViewModel(
        scope.get()
    )
}

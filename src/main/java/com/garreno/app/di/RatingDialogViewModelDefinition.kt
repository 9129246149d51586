/*
 * Builds a RatingDialogViewModel for Koin from the single dependency the scope resolves for its
 * constructor parameter.
 */
package com.garreno.app.di

import com.garreno.app.ui.dialogs.RatingDialogViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object RatingDialogViewModelDefinition : (Scope, ParametersHolder) -> RatingDialogViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = RatingDialogViewModel(
        scope.get()
    )
}

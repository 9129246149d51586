/*
 * Builds a PSPDFViewModel for Koin, supplying two constructor arguments that the scope resolves by
 * the type each position declares.
 */
package com.garreno.app.di

import com.garreno.app.ui.pspdf.PSPDFViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object PspdfViewModelDefinition : (Scope, ParametersHolder) -> PSPDFViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = PSPDFViewModel(
        scope.get(),
        scope.get()
    )
}

package com.garreno.app.di

import com.garreno.app.ui.pspdf.PSPDFViewModel
import org.koin.core.scope.Scope

/**
 * Resolves the products and user repositories; params are never read here.
 */
internal object PspdfViewModelDefinition : (Scope, K8.a) -> PSPDFViewModel {
    override fun invoke(scope: Scope, params: K8.a) = PSPDFViewModel(
        productsRepository = scope.get(),
        userRepository = scope.get()
    )
}

package com.garreno.app.di

import com.garreno.app.ui.dialogs.RatingDialogViewModel
import org.koin.core.scope.Scope

internal object RatingDialogViewModelDefinition : (Scope, K8.a) -> RatingDialogViewModel {
    /**
     * Resolves only the products repository; params are passed in but ignored.
     */
    override fun invoke(scope: Scope, params: K8.a) = RatingDialogViewModel(
        productsRepository = scope.get()
    )
}

package com.garreno.app.di

import app.ui.videoplayer.CartViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as K8

/**
 * Scope and params are unused; the view model takes no arguments.
 */
internal object CartViewModelDefinition : (Scope, K8) -> CartViewModel {
    override operator fun invoke(scope: Scope, params: K8) = CartViewModel()
}

package com.garreno.app.di

import app.ui.videoplayer.CartViewModel
import org.koin.core.scope.Scope

/**
 * Scope and params are unused; the view model takes no arguments.
 */
internal object CartViewModelDefinition : (Scope, K8.a) -> CartViewModel {
    override operator fun invoke(scope: Scope, params: K8.a) = CartViewModel()
}

/*
 * Koin factory function returning a new CartViewModel with no constructor arguments; the scope and
 * parameters passed in go unused.
 */
package com.garreno.app.di

import app.ui.videoplayer.CartViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object CartViewModelDefinition : (Scope, ParametersHolder) -> CartViewModel {
    override operator fun invoke(scope: Scope, params: ParametersHolder) = CartViewModel()
}

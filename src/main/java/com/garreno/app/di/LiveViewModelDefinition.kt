/*
 * Koin definition that creates a LiveViewModel with its one dependency resolved from the scope,
 * ignoring injection parameters.
 */
package com.garreno.app.di

import com.garreno.app.ui.main.community.live.LiveViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object LiveViewModelDefinition : (Scope, ParametersHolder) -> LiveViewModel {
    override operator fun invoke(scope: Scope, params: ParametersHolder) = LiveViewModel(
        scope.get()
    )
}

/*
 * Koin definition function that builds a fresh AudioPlayerViewModel on each call, using nothing
 * from the scope or the parameters.
 */
package com.garreno.app.di

import app.audioplayer.AudioPlayerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AudioPlayerViewModelDefinition : (Scope, ParametersHolder) -> AudioPlayerViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = AudioPlayerViewModel()
}

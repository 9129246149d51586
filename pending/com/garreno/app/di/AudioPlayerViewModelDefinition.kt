package com.garreno.app.di

import app.audioplayer.AudioPlayerViewModel
import org.koin.core.scope.Scope

/**
 * Builds the view model with no dependencies; scope and params are unused.
 */
internal object AudioPlayerViewModelDefinition : (Scope, K8.a) -> AudioPlayerViewModel {
    override fun invoke(scope: Scope, params: K8.a) = AudioPlayerViewModel()
}

package com.garreno.app.di

import com.garreno.app.ui.main.community.live.LiveViewModel
import org.koin.core.scope.Scope

internal object LiveViewModelDefinition : (Scope, K8.a) -> LiveViewModel {
    /**
     * Resolves only the community repository; the params value is never read.
     */
    override operator fun invoke(scope: Scope, params: K8.a) = LiveViewModel(
        communityRepository = scope.get()
    )
}

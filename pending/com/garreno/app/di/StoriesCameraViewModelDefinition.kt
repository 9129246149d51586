package com.garreno.app.di

import org.koin.core.scope.Scope
import app.stories.camera.StoriesCameraViewModel

internal object StoriesCameraViewModelDefinition : (Scope, K8.a) -> StoriesCameraViewModel {
    /**
     * Neither scope nor params are used to build this view model.
     */
    override operator fun invoke(scope: Scope, params: K8.a) = StoriesCameraViewModel()
}

/*
 * Koin factory function that creates a StoriesCameraViewModel without arguments, independent of
 * the scope and parameters given.
 */
package com.garreno.app.di

import org.koin.core.scope.Scope
import app.stories.camera.StoriesCameraViewModel
import org.koin.core.parameter.ParametersHolder

internal object StoriesCameraViewModelDefinition : (Scope, ParametersHolder) -> StoriesCameraViewModel {
    override operator fun invoke(scope: Scope, params: ParametersHolder) = StoriesCameraViewModel()
}

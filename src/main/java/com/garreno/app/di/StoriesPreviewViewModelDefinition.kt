/*
 * Builds a StoriesPreviewViewModel for Koin with its one constructor argument resolved from the
 * scope by the parameter's type.
 */
package com.garreno.app.di

import com.garreno.app.ui.stories.preview.StoriesPreviewViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object StoriesPreviewViewModelDefinition : (Scope, ParametersHolder) -> StoriesPreviewViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = StoriesPreviewViewModel(
        scope.get()
    )
}

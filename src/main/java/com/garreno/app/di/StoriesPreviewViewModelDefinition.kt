package com.garreno.app.di

import com.garreno.app.ui.stories.preview.StoriesPreviewViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as K8

internal object StoriesPreviewViewModelDefinition : (Scope, K8) -> StoriesPreviewViewModel {
    /**
     * Resolves only the community repository; params are passed in but ignored.
     */
    override fun invoke(scope: Scope, params: K8) = StoriesPreviewViewModel(
        scope.get()
    )
}

package com.garreno.app.di

import com.garreno.app.ui.stories.preview.StoriesPreviewViewModel
import org.koin.core.scope.Scope

internal object StoriesPreviewViewModelDefinition : (Scope, K8.a) -> StoriesPreviewViewModel {
    /**
     * Resolves only the community repository; params are passed in but ignored.
     */
    override fun invoke(scope: Scope, params: K8.a) = StoriesPreviewViewModel(
        communityRepository = scope.get()
    )
}

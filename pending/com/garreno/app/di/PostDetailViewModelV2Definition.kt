package com.garreno.app.di

import com.garreno.app.ui.main.community.post_detail_v2.PostDetailViewModelV2
import org.koin.core.scope.Scope

internal object PostDetailViewModelV2Definition :
    (Scope, K8.a) -> PostDetailViewModelV2 {
    /**
     * Resolves only the community repository; params are passed in but never read.
     */
    override fun invoke(scope: Scope, params: K8.a) = PostDetailViewModelV2(
        communityRepository = scope.get()
    )
}

/*
 * Builds a PostDetailViewModelV2 for Koin with one dependency taken from the scope by type; any
 * parameters passed in are ignored.
 */
package com.garreno.app.di

import com.garreno.app.ui.main.community.post_detail_v2.PostDetailViewModelV2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object PostDetailViewModelV2Definition :
    (Scope, ParametersHolder) -> PostDetailViewModelV2 {
    override fun invoke(scope: Scope, params: ParametersHolder) = PostDetailViewModelV2(
        scope.get()
    )
}

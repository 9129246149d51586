/*
 * Builds a DownloadsByProductViewModel for Koin, taking its repository argument from the scope by
 * the declared parameter type and ignoring any passed parameters.
 */
package com.garreno.app.di

import com.garreno.app.ui.main.downloads.downloads_by_product.DownloadsByProductViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object DownloadsByProductViewModelDefinition : (Scope, ParametersHolder) -> DownloadsByProductViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = DownloadsByProductViewModel(
        repository = scope.get()
    )
}

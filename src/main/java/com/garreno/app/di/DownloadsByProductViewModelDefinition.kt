package com.garreno.app.di

import com.garreno.app.ui.main.downloads.downloads_by_product.DownloadsByProductViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as K8

/**
 * Resolves only the products repository; any product id must come from elsewhere.
 */
internal object DownloadsByProductViewModelDefinition : (Scope, K8) -> DownloadsByProductViewModel {
    override fun invoke(scope: Scope, params: K8) = DownloadsByProductViewModel(
        repository = scope.get()
    )
}

package com.garreno.app.di

import com.garreno.app.ui.main.downloads.downloads_by_product.DownloadsByProductViewModel
import org.koin.core.scope.Scope

/**
 * Resolves only the products repository; any product id must come from elsewhere.
 */
internal object DownloadsByProductViewModelDefinition : (Scope, K8.a) -> DownloadsByProductViewModel {
    override fun invoke(scope: Scope, params: K8.a) = DownloadsByProductViewModel(
        productsRepository = scope.get()
    )
}

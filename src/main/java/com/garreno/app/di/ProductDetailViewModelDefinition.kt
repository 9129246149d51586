/*
 * Constructs a ProductDetailViewModel by resolving its three constructor dependencies from the
 * Koin scope, in constructor order, each time it is invoked.
 */
package com.garreno.app.di

import androidx.lifecycle.SavedStateHandle
import com.garreno.app.repository.ProductsRepository
import com.garreno.app.ui.main.product_detail.ProductDetailViewModel
import com.garreno.app.utils.download.PdfDownloader
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Uses the shared ProductsRepository, the singleton PdfDownloader, and an unqualified
 * SavedStateHandle from the scope.
 */
object ProductDetailViewModelDefinition : Function2<Scope, ParametersHolder, ProductDetailViewModel> {
    /**
     * The parameters holder is never read, so the SavedStateHandle must be reachable through
     * scope.get; if Koin cannot resolve any of the three types, the call throws and no view model
     * is built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProductDetailViewModel =
        ProductDetailViewModel(
            scope.get<ProductsRepository>(ProductsRepository::class, null, null),
            scope.get<PdfDownloader>(PdfDownloader::class, null, null),
            scope.get<SavedStateHandle>(SavedStateHandle::class, null, null),
        )
}

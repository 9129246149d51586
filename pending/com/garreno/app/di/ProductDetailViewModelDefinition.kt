package com.garreno.app.di

import androidx.lifecycle.c0_2
import com.garreno.app.repository.ProductsRepository
import com.garreno.app.ui.main.product_detail.ProductDetailViewModel
import com.garreno.app.utils.download.PdfDownloader
import org.koin.core.scope.Scope
import di.params.DefinitionParameters

/**
 * Uses the shared ProductsRepository, the singleton PdfDownloader, and an unqualified c0_2 from
 * the scope.
 */
object ProductDetailViewModelDefinition : Function2<Scope, DefinitionParameters, ProductDetailViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProductDetailViewModel =
        ProductDetailViewModel(
            scope.b(null, ProductsRepository::class, null) as ProductsRepository,
            scope.b(null, PdfDownloader::class, null) as PdfDownloader,
            scope.b(null, c0_2::class, null) as c0_2,
        )
}

/*
 * Builds the PdfDownloader singleton from the unqualified Context and the TransferApi that
 * TransferApiModuleDsl registers, so that module must be loaded before a PdfDownloader is
 * requested.
 */
package com.garreno.app.di

import android.content.Context
import com.garreno.app.api.TransferApi
import com.garreno.app.utils.download.PdfDownloader
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object PdfDownloaderDefinition : Function2<Scope, ParametersHolder, PdfDownloader> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PdfDownloader = PdfDownloader(
        scope.get<Context>(null),
        scope.get<TransferApi>(null),
    )
}

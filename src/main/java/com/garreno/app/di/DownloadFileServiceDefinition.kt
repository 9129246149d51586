/*
 * Creates a DownloadFileService with no dependencies; ServiceModuleDsl binds it as a factory, so
 * each request gets a new instance.
 */
package com.garreno.app.di

import com.garreno.app.di.download.DownloadFileService
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object DownloadFileServiceDefinition : Function2<Scope, ParametersHolder, DownloadFileService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DownloadFileService =
        DownloadFileService()
}

package com.garreno.app.di

import com.garreno.app.ui.main.certificates.viewmodel.CertificatesViewModel
import org.koin.core.scope.Scope

internal object CertificatesViewModelDefinition : (Scope, K8.a) -> CertificatesViewModel {
    /**
     * Resolves the user repository and PDF downloader; both must be registered in scope.
     */
    override fun invoke(scope: Scope, params: K8.a) = CertificatesViewModel(
        userRepository = scope.get(),
        pdfDownloader = scope.get()
    )
}

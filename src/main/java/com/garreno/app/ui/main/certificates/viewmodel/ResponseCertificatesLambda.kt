package com.garreno.app.ui.main.certificates.viewmodel

// Reloads the certificates each time a request is posted.
internal class ResponseCertificatesLambda(private val viewModel: CertificatesViewModel) : (Boolean) -> Any? {
    /**
     * p1 is ignored, so every call fetches the whole list.
     */
    override fun invoke(p1: Boolean): Any? {
        return viewModel.repository.getUserCertificates()
    }
}

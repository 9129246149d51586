package com.garreno.app.ui.main.certificates.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine CertificatesViewModel.downloadCertificate launches (the first commit calls it but
 * does not hold it): downloads the certificate at url and hands the file and the name on.
 */
class CertificatesViewModelDownloadCertificate1(
    private val viewModel: CertificatesViewModel,
    private val url: String,
    private val fileName: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.downloadCertificateBody(url, fileName)
    }
}

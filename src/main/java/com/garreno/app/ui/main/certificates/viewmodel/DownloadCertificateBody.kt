/*
 * Downloads the url, publishes the result as the file path, then publishes fileName as the share
 * response.
 */
package com.garreno.app.ui.main.certificates.viewmodel

internal suspend fun CertificatesViewModel.downloadCertificateBody(
    url: String,
    fileName: String,
) {
    val file = downloadManager.download(url)
    downloadResponse.setValue(file as String?)
    shareCertificateResponse.setValue(fileName)
}

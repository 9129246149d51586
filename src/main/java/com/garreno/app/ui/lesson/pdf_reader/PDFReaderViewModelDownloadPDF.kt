/*
 * Downloads the file at the given URL and publishes it through cachedFile.
 */
package com.garreno.app.ui.lesson.pdf_reader

suspend fun PDFReaderViewModel.downloadPDF(url: String) {
    val file = downloader.download(url)
    cachedFile.value = file
}

package com.garreno.app.utils.download

import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.coroutines.Continuation

/**
 * The body that PdfDownloader.download runs on the IO dispatcher (the first commit calls it but
 * does not hold it): fetches the PDF through TransferApi.downloadPdf into the app's cache folder
 * and gives the file's path, or null when the download fails (the PDF reader then shows its
 * error layout and a certificate opens nothing).
 */
class `PdfDownloader$download$2`(
    private val downloader: PdfDownloader,
    private val pdfUrl: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> String? {

    override suspend fun invoke(scope: CoroutineScope): String? = try {
        val response = downloader.api.downloadPdf(pdfUrl)
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            body?.close()
            null
        } else {
            val name = pdfUrl.substringAfterLast('/').substringBefore('?').ifEmpty { "document" }
            val file = File(downloader.context.cacheDir, if (name.endsWith(".pdf")) name else "$name.pdf")
            body.use { it.byteStream().use { input -> file.outputStream().use { out -> input.copyTo(out) } } }
            file.absolutePath
        }
    } catch (error: Exception) {
        error.printStackTrace()
        null
    }
}

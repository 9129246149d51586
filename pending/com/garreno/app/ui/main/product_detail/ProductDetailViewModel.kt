/*
 * Downloads a certificate on the view model's coroutine scope and publishes the result through the
 * shared LiveData given in the constructor. Observers of that LiveData see a state with loading
 * set to false once download returns.
 */
package com.garreno.app.ui.main.product_detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garreno.app.repository.ProductsRepository
import com.garreno.app.utils.download.PdfDownloader
import kotlinx.coroutines.launch
import productdetail.DownloadCertificateState

class ProductDetailViewModel(
    val repository: ProductsRepository,
    private val downloadManager: PdfDownloader,
    private val seenLessonTrigger: MutableLiveData<DownloadCertificateState>
) : ViewModel() {

    fun downloadCertificate(certificateUrl: String) {
        viewModelScope.launch {
            val downloadId: String = downloadManager.download(certificateUrl)

            // The url field holds the id returned by download, not the certificate URL that was
            // passed in. Assigning value directly works because viewModelScope runs on the main
            // thread.
            val certificateResource = DownloadCertificateState()
            certificateResource.url = downloadId
            certificateResource.loading = false

            seenLessonTrigger.value = certificateResource
        }
    }
}

/*
 * Setting seenRequest runs repository.seenLesson with that request, and responseSeenLesson passes
 * on that call's LiveData.
 */
package com.garreno.app.ui.main.downloads.downloads_by_product

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.garreno.app.repository.ProductsRepository as Repository
import com.garreno.persistence.model.SeenRequest

class DownloadsByProductViewModel(
    private val repository: Repository
) : ViewModel() {

    val seenRequest = MutableLiveData<SeenRequest?>()

    /**
     * The mapping asserts the request is non-null, so a null set while observed throws.
     */
    val responseSeenLesson = seenRequest.switchMap { request ->
        repository.seenLesson(request!!)
    }
}

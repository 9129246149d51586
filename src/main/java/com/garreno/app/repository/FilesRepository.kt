package com.garreno.app.repository

import com.garreno.app.api.TransferApi
import com.garreno.persistence.model.RequestFileUpload
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.session.SessionManager2 as SessionManager

class FilesRepository(
    private val transferApi: TransferApi,
    private val dispatcher: SessionManager
) : BaseRepository() {
    fun uploadFile(requestFileUpload: RequestFileUpload, file: RequestBody) = apiCall({
        // The block runs when the LiveData becomes active, so the token is read at that point.
        transferApi.uploadFile(
            "Bearer ${dispatcher.currentUser()?.api_token}",
            requestFileUpload.uploadType.toString(),
            MultipartBody.Part.createFormData("image", requestFileUpload.image?.name.toString(), file),
            requestFileUpload.type.toRequestBody("text/plain".toMediaTypeOrNull()),
            requestFileUpload.desc.toRequestBody("text/plain".toMediaTypeOrNull())
        )
    })
}

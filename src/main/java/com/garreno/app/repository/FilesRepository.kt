/*
 * Uploads a file with its metadata as a multipart request through TransferApi, authorised with the
 * current session user's api_token. The second uploadFile wraps the request's image file as an
 * image body and delegates to the first, so both paths build the same request.
 */
package com.garreno.app.repository

import com.garreno.app.api.TransferApi
import com.garreno.persistence.model.RequestFileUpload
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garreno.app.api.Resource
import com.garreno.core.upload.FileUploadResponse
import okhttp3.RequestBody.Companion.asRequestBody
import app.session.SessionManager2 as SessionManager

class FilesRepository(
    private val transferApi: TransferApi,
    private val dispatcher: SessionManager
) : BaseRepository() {
    fun uploadFile(requestFileUpload: RequestFileUpload, file: RequestBody) = apiCall({
        // Sends the upload type as a plain string and the file under the form field image, named
        // after the request's image. The type and desc go as text/plain bodies.
        transferApi.uploadFile(
            "Bearer ${dispatcher.currentUser()?.api_token}",
            requestFileUpload.uploadType.toString(),
            MultipartBody.Part.createFormData("image", requestFileUpload.image?.name.toString(), file),
            requestFileUpload.type.toRequestBody("text/plain".toMediaTypeOrNull()),
            requestFileUpload.desc.toRequestBody("text/plain".toMediaTypeOrNull())
        )
    })

    /**
     * Sends the request's image as the file part, typed as an image; without an image the result is an
     * error at once, with no network call.
     */
    fun uploadFile(requestFileUpload: RequestFileUpload): LiveData<Resource<FileUploadResponse>> {
        val image = requestFileUpload.image ?: return MutableLiveData(Resource.error())
        return uploadFile(requestFileUpload, image.asRequestBody("image/*".toMediaTypeOrNull()))
    }
}

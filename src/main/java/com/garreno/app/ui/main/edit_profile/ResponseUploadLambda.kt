/*
 * Hands the given upload request to the upload repository's uploadFile and returns its LiveData of
 * the upload response; a null request throws NullPointerException.
 */
package com.garreno.app.ui.main.edit_profile

import androidx.lifecycle.LiveData
import com.garreno.app.api.Resource
import com.garreno.persistence.model.RequestFileUpload
import com.garreno.core.upload.FileUploadResponse

internal class ResponseUploadLambda(private val viewModel: EditProfileViewModel) :
  Function1<RequestFileUpload?, LiveData<Resource<FileUploadResponse>>> {
  override fun invoke(it: RequestFileUpload?) = viewModel.uploadRepository.uploadFile(it!!)
}

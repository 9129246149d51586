/*
 * Wraps file upload as a function, passing each request to CreatePostViewModel's uploadRepository
 * uploadFile and returning that result.
 */
package com.garreno.app.ui.main.community.create_post

import com.garreno.persistence.model.RequestFileUpload

class CreatePostUploadFunction(private val viewModel: CreatePostViewModel) : (RequestFileUpload) -> Any? {
    override fun invoke(request: RequestFileUpload) = viewModel.uploadRepository.uploadFile(request)
}

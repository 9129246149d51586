/*
 * A function object that hands a RequestFileUpload to FilesRepository.uploadFile and returns that
 * call's result as Any?.
 */
package com.garreno.app.ui.auth.register

import com.garreno.app.repository.FilesRepository
import com.garreno.persistence.model.RequestFileUpload

internal class UploadFileAction(
    private val repository: FilesRepository
) : (RequestFileUpload) -> Any? {
    override fun invoke(execute: RequestFileUpload): Any? {
        return repository.uploadFile(execute)
    }
}

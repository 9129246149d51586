package com.garreno.persistence.model

import java.io.File

/**
 * A file to upload through TransferApi: uploadType picks the path, type and desc go as parts.
 */
data class RequestFileUpload(
    var uploadType: String? = null,
    var image: File? = null,
    var type: String = "",
    var desc: String = ""
)

/*
 * Plain data holder whose five nullable fields, all defaulting to null, report a file download's
 * outcome.
 */
package com.garreno.persistence.model

import com.garreno.persistence.model.attachments.AttachmentItem

data class DownloadFileResult(
    var isSuccessful: Boolean? = null,
    var isCanceled: Boolean? = null,
    var filePath: String? = null,
    var attachments: ArrayList<AttachmentItem>? = null,
    var errorMsg: String? = null
)

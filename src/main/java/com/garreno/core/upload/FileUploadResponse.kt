/*
 * Holds the file name and URL that Gson reads from an upload reply; both may be null.
 */
package com.garreno.core.upload

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FileUploadResponse(
    @SerializedName("file")
    var file: String? = null,
    @SerializedName("url")
    var url: String? = null,
)

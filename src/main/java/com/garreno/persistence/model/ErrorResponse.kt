package com.garreno.persistence.model

/**
 * An API error: msg from the error body when there is one, and the HTTP status code.
 */
data class ErrorResponse(
    var message: String? = null,
    var code: Int? = null
) {
    /** The message under the name the screens read it by. */
    val errorMsg: String? get() = message
}

package com.garreno.app.api

import com.garreno.persistence.model.ErrorResponse

/**
 * The state of one request: its status, the data on success, the error on failure and extra
 * values such as "status_code_key". The status is the enum of Resource$Status.java.
 */
class Resource<out T>(
    val status: `Resource$Status`,
    val data: T?,
    message: ErrorResponse? = null,
    params: HashMap<String, Any?>? = null
) {
    val error: ErrorResponse? = message

    val extras: HashMap<String, Any?>? = params

    /**
     * Shared by consumeData and consumeError: the first call of either marks the resource handled,
     * and later calls of both return null.
     */
    var handled: Boolean = false

    // Hands out the data only on the first read; later reads get null.
    fun consumeData(): T? {
        if (handled) return null
        handled = true
        return data
    }

    // Hands out the error (or an empty one) only on the first read; later reads get null.
    fun consumeError(): ErrorResponse? {
        if (handled) return null
        handled = true
        return error ?: ErrorResponse()
    }

    companion object {
        fun <T> success(data: T?, params: HashMap<String, Any?>? = null): Resource<T> =
            Resource(`Resource$Status`.SUCCESS, data, null, params)

        fun <T> Success(data: T?): Resource<T> = success(data)

        fun <T> error(error: ErrorResponse? = null, data: T? = null): Resource<T> =
            Resource(`Resource$Status`.ERROR, data, error, null)

        fun <T> loading(data: T? = null): Resource<T> = Resource(`Resource$Status`.LOADING, data, null, null)
    }
}

/*
 * Turns Retrofit calls into LiveData streams of Resource values for the repositories that extend
 * this class. One apiCall takes a Response-returning block and brackets it with ReferenceCounter
 * acquire and release. It emits loading first, then a single success or error, optionally reshaped
 * by onSuccess or onError; safeApiCall forwards to it. The other apiCall runs a plain-value call
 * on the IO dispatcher up to RETRY_COUNT times. Both map thrown errors through handleException,
 * and the first reads error bodies through parseErrorBody.
 */
package com.garreno.app.repository

import androidx.lifecycle.liveData
import com.garreno.app.api.`Resource$Status` as Status
import app.core.ReferenceCounter
import com.garreno.app.api.Resource
import com.garreno.persistence.model.ErrorResponse
import kotlinx.coroutines.Dispatchers
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

open class BaseRepository {

    protected fun <T> apiCall(
        block: suspend () -> Response<T>,
        onSuccess: ((Resource<T>) -> Resource<T>)? = null,
        onError: ((Resource<T>) -> Resource<T>)? = null
    ) = liveData<Resource<T>> {
        // The outer finally releases the counter on every exit path, including the early return
        // after success and errors caught by the inner catch.
        try {
            try {
                ReferenceCounter.acquire()

                emit(Resource.loading())

                val response = block()
                val code = response.code()

                if (response.isSuccessful) {
                    val body = response.body()
                    // The HTTP code travels in params under status_code_key, for example 200 or
                    // 204. The body may be null, and the Resource then carries null data.
                    val params = hashMapOf<String, Any?>(
                        "status_code_key" to code
                    )
                    val successResource = Resource<T>(
                        Status.SUCCESS,
                        body,
                        null,
                        params
                    )

                    if (onSuccess != null) emit(onSuccess(successResource)) else emit(successResource)
                    return@liveData
                }

                val responseWrapper = response.errorBody()
                val statusCode: Int = code
                // A non-JSON or empty error body makes JSONObject throw, so the fallback keeps
                // only the status code. For example, a 404 whose body has msg "x" yields message x
                // and code 404.
                val parsed = try {
                    parseErrorBody<T>(responseWrapper, statusCode)
                } catch (e: Exception) {
                    Resource.error<T>(ErrorResponse(code = statusCode))
                }

                if (onError != null) emit(onError(parsed)) else emit(parsed)
            } catch (t: Throwable) {
                // Exceptions thrown by block itself, such as network failures, are mapped here and
                // pass through onError just like HTTP errors.
                val e = handleException<T>(t)
                if (onError != null) emit(onError(e)) else emit(e)
            }
        } finally {
            ReferenceCounter.release()
        }
    }


    /**
     * Parse API error response body and return custom Resource.Error
     */
    fun <T> parseErrorBody(body: ResponseBody?, code: Int): Resource<T> {
        // A null body becomes an empty string, which JSONObject rejects by throwing, so callers
        // must catch; the Response-based apiCall does.
        val errorBody = body?.string() ?: ""
        val json = JSONObject(errorBody)
        return if (json.has("msg")) {
            Resource.error(
                ErrorResponse(
                    message = json.getString("msg"),
                    code = code
                )
            )
        } else {
            Resource.error(ErrorResponse(code = code))
        }
    }

    /**
     * Central API runner with retry + exception handling
     */
    fun <T> apiCall(
            call: suspend () -> T,
            onError: ((Throwable) -> Unit)? = null
    ) = liveData(
        context = Dispatchers.IO,
        timeoutInMs = 5000L
    ) {
        // The call runs on IO, and the liveData builder cancels it 5000 ms after the last observer
        // leaves. Each failed attempt emits its own error and calls onError, and the next attempt
        // starts at once. Three failures therefore give three errors followed by the final one
        // below.
        var attempt = 0

        while (attempt < RETRY_COUNT) {
            try {
                val data = call()
                emit(Resource.Success(data))
                return@liveData
            } catch (t: Throwable) {
                val errorResource = handleException<T>(t)
                onError?.invoke(t)

                emit(errorResource)
            }

            attempt++
        }

        emit(Resource.error<T>(ErrorResponse(code = 3)))  // Final failure after retries
    }


    /**
     * Handle exceptions and map them to Resource.Error
     */
    fun <T> handleException(throwable: Throwable): Resource<T> {
        return when (throwable) {
            is HttpException -> {
                throwable.response()?.let { response ->
                    val code = response.code()
                    try {
                        // The range is inclusive, so 400 and 500 try the body's msg while 503
                        // keeps only the code. A null or non-JSON error body throws and lands in
                        // the catch below.
                        if (code in 400..500) {
                            val json = JSONObject(throwable.response()?.errorBody()!!.string())
                            if (json.has("msg")) {
                                Resource.error(ErrorResponse(json.getString("msg"), code), null)
                            } else {
                                Resource.error(ErrorResponse(code = code), null)
                            }
                        } else {
                            Resource.error(ErrorResponse(code = code), null)
                        }

                    } catch (e: Exception) {
                        Resource.error(ErrorResponse(code = code), null)
                    }

                } ?: Resource.error()
            }

            is IllegalStateException -> {
                // IllegalStateException maps to the fixed code 406. Any other throwable, and an
                // HttpException without a response, gives a default error.
                Resource.error(ErrorResponse(code = 406), null)

            }

            else -> {
                Resource.error()

            }
        }

    }

    /** apiCall under the name the Kotlin repositories use. */
    protected fun <T> safeApiCall(block: suspend () -> Response<T>) = apiCall(block, null, null)

    /**
     * Same as above, but each success passes through onSuccess before it is emitted; errors are
     * emitted unchanged.
     */
    protected fun <T> safeApiCall(
        block: suspend () -> Response<T>,
        onSuccess: (Resource<T>) -> Resource<T>
    ) = apiCall(block, onSuccess, null)

    companion object {
        /** Attempts made by the retrying apiCall before its final error. */
        const val RETRY_COUNT = 3
    }
}

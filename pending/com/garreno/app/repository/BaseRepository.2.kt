package com.garreno.app.repository

import androidx.lifecycle.liveData
import com.garreno.persistence.model.ErrorResponse
import common.Resource
import o8.H_2
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException

abstract class BaseRepository {

    /**
     * Parse API error response body and return custom Resource.Error
     */
    fun parseErrorBody(body: ResponseBody?, code: Int): Resource<Nothing> {
        // A null body becomes an empty string, which JSONObject rejects, so a missing body throws
        // rather than returning an error.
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
        context = H_2.b,
        timeoutInMs = 5000L
    ) {
        var attempt = 0

        // Each failed attempt emits its error before retrying, so observers can see several errors
        // before a success or the final failure.
        while (attempt < RETRY_COUNT) {
            try {
                val data = call()
                emit(Resource.Success(data))
                // Leaves the builder at once so the final failure below is never emitted after a
                // success.
                return@liveData
            } catch (t: Throwable) {
                val errorResource = handleException(t)
                onError?.invoke(t)

                emit(errorResource)
            }

            attempt++
        }

        // Reached only after every attempt threw.
        emit(Resource.error(ErrorResponse(code = 3)))  // Final failure after retries
    }


    /**
     * Handle exceptions and map them to Resource.Error
     */
    fun handleException(throwable: Throwable): Resource<Nothing> {
        return when (throwable) {
            is HttpException -> {
                throwable.response()?.let { response ->
                    val code = response.code()
                    try {
                        // Only 400 through 500 inclusive have their body read for a "msg" field;
                        // other statuses keep just the code.
                        if (code in 400..500) {
                            // A missing body fails the non-null assertion and malformed JSON
                            // throws; both fall to the catch and keep the status code.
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
                // Any IllegalStateException is reported as code 406, whatever its source.
                Resource.error(ErrorResponse(code = 406), null)

            }

            else -> {
                Resource.error()

            }
        }

    }
}

package com.garreno.app.repository

import androidx.lifecycle.liveData
import com.garreno.app.api.Resource.Status
import app.core.ReferenceCounter
import resource.Resource
import retrofit2.Response

open class BaseRepository {

    /**
     * Emits loading first, then exactly one success or error Resource. onSuccess and onError may
     * replace the emitted Resource.
     */
    protected fun <T> apiCall(
        block: suspend () -> Response<T>,
        onSuccess: ((Resource<T>) -> Resource<T>)? = null,
        onError: ((Resource<T>) -> Resource<T>)? = null
    ) = liveData<Resource<T>> {
        try {
            try {
                // Balanced by the release in finally, which runs on every exit, including the
                // early return after success.
                ReferenceCounter.acquire()

                emit(Resource.loading())

                val response = block()
                val code = response.code()

                if (response.isSuccessful) {
                    val body = response.body()
                    val params = hashMapOf<String, Any?>(
                        "status_code_key" to code
                    )
                    val successResource = Resource(
                        status = Status.SUCCESS,
                        data = body,
                        message = null,
                        params = params
                    )

                    if (onSuccess != null) emit(onSuccess(successResource)) else emit(successResource)
                    return@liveData
                }

                val responseWrapper = response.errorBody()
                val statusCode: Int = code
                // Non-2xx responses become an error Resource built from the error body and status
                // code.
                val parsed = parseErrorBody<T>(responseWrapper, statusCode)

                if (onError != null) emit(onError(parsed)) else emit(parseErrorBody<T>(responseWrapper, statusCode))
            } catch (t: Throwable) {
                // Thrown errors are turned into an error Resource rather than propagating to the
                // observer.
                val e = handleException<T>(t)
                if (onError != null) emit(onError(e)) else emit(e)
            }
        } finally {
            ReferenceCounter.release()
        }
    }



}

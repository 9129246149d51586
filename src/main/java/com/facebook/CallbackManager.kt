package com.facebook

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl

/**
 * A common interface for managing callbacks for a given response code.
 */
fun interface CallbackManager {
    /**
     * A method for communicating activity result callbacks to the SDK. Should be called in the
     * foreground activity fitting the request results.
     *
     * @param requestCode the request code for the result
     *
     * @param resultCode the result code for the result
     *
     * @param data the [Intent] containing the result data
     *
     * @return returns true if the callback was handled by this manager, false if not.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    /**
     * Class that creates an instance of the [CallbackManager]
     */
    object Factory {
        /**
         * Creates an instance of the [CallbackManagerImpl]
         */
        @JvmStatic
        fun create(): CallbackManager {
            // Each call constructs a new CallbackManagerImpl. Results must be passed to the same
            // instance that the callbacks were registered with.
            return CallbackManagerImpl()
        }
    }

    /**
     * A parameter object that encapsulates the parameters available when processing an
     * [onActivityResult] event
     */
    data class ActivityResultParameters(val requestCode: Int,
                                        val resultCode: Int,
                                        val data: Intent?)
}

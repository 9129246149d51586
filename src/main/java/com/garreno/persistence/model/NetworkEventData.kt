/*
 * Carries a status code and message that a reader can consume only once.
 */
package com.garreno.persistence.model

data class NetworkEventData(
        var status : Int? = null,
        var message : String? = null,
        var hasBeenHandled: Boolean = false) {
    /**
     * The first call marks the object and returns it, and every later call returns null.
     */
    fun getContentIfNotHandled(): NetworkEventData? {
        return if (hasBeenHandled) {
            null
        } else {
            // The flag is set before returning, so the next caller sees the event as already
            // consumed.
            hasBeenHandled = true
            this
        }
    }
}

package com.garreno.persistence.model

data class TVConnectionResponse(
    var msg: String? = null,
    var status: String? = null,
    /** The lesson a TV plays (the cast/playvideo reply). */
    var lesson_name: String? = null
) {
    /** Whether the TV took the key (the cast/connect reply says status "connected"). */
    val con: Boolean? get() = status?.let { it == "connected" }
}

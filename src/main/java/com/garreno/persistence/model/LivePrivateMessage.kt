package com.garreno.persistence.model

/**
 * A private message the producer sends to one viewer of a live (to_appuser_id), with an optional
 * link.
 */
data class LivePrivateMessage(
    var id: Int? = null,
    var message: String? = null,
    var to_appuser_id: Int? = null,
    var url: String? = null
)

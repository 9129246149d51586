/*
 * Holds a required post id and url, neither of which may be null.
 */
package com.garreno.persistence.model

data class CommentsPollingRequest(
    var post_id: Int,
    var url: String
)

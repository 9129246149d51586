/*
 * Request body pairing a post id with a nullable comment flag.
 */
package com.garreno.persistence.model

data class LiveCommentsVisibilityRequest(
    var post_id: Int? = null,
    var comment: Boolean? = null
)

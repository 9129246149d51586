/*
 * Holds an optional offset and tag id, both null unless set.
 */
package com.garreno.persistence.model

data class CommunityRequest(
    var offset: Int? = null,
    var tag_id: Int? = null
)

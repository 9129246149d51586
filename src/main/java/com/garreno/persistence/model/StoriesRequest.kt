package com.garreno.persistence.model

data class StoriesRequest(
    var file: String? = null,
    var type: String? = null,
    var tag_id: Int? = null,
    /** The story's lifetime in hours (24, 48 or 72), chosen on the preview. */
    var duration: Int? = null
)

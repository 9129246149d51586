package com.garreno.persistence.model

data class StoriesRequest(
    var file: String? = null,
    var type: String? = null,
    var tag_id: Int? = null
)

/*
 * Plain data holder of five nullable fields, all defaulting to null.
 */
package com.garreno.persistence.model

data class CreatePostRequest(
    var type: String? = null,
    var image: String? = null,
    var desc: String? = null,
    var tag: String? = null,
    var fixed: Boolean? = null
)

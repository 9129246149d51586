package com.garreno.persistence.model

data class TVConnectionResponse(
    var msg: String? = null,
    var status: String? = null
)

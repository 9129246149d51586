package com.garreno.persistence.model

data class RecoveryPasswordRequest(
    var email: String? = null
)

package com.garreno.persistence.model

data class RegisterRequest(
    var name: String? = null,
    var email: String? = null,
    var password: String? = null,
    var voucher: String? = null,
    var image: String? = null,
    var terms_check_accepted: Boolean? = null
)

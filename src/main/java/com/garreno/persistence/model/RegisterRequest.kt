package com.garreno.persistence.model

/**
 * Body of POST app/user. terms_accepted is the acceptance stored earlier on the device,
 * terms_check_accepted the sign-up form's check box.
 */
data class RegisterRequest(
    var name: String? = null,
    var email: String? = null,
    var image: String? = null,
    var phone: String? = null,
    var language: String? = null,
    var doc_number: String? = null,
    var terms_accepted: Boolean? = null,
    var terms_check_accepted: Boolean? = null,
    var password: String? = null,
    var voucher: String? = null
)

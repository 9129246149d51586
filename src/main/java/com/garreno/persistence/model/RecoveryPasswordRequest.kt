package com.garreno.persistence.model

/**
 * Body of POST app/resetpassword: the account's e-mail, and optionally its document (CPF, digits
 * only) and a second piece of information such as the phone number.
 */
data class RecoveryPasswordRequest(
    var email: String? = null,
    var document: String? = null,
    var info: String? = null
)

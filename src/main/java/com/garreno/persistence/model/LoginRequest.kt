/*
 * Holds an e-mail and password, each null until set.
 */
package com.garreno.persistence.model

data class LoginRequest(
    var email: String? = null,
    var password: String? = null
)

/*
 * Reset-password reply holding an optional User and message, both null by default.
 */
package com.garreno.persistence.model

data class ResetPasswordResponse (
    var appuser: User? = null,
    var msg: String? = null
)

/*
 * Holds a single nullable status string, null until set.
 */
package com.garreno.persistence.model

data class AcceptTermsResponse(
    var status: String? = null
)

/*
 * Nullable user id plus seconds as Long and percent, both zero by default.
 */
package com.garreno.persistence.model

data class SeenResponse (
    var user_id : Int?,
    var time_seconds : Long = 0,
    var percent : Float = 0F
)

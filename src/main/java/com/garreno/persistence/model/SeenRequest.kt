/*
 * Lesson id, seconds and percent, defaulting to null, zero and zero.
 */
package com.garreno.persistence.model

data class SeenRequest (
    var lesson_id : Int? = null,
    var time_seconds : Int? = 0,
    var percent : Float = 0F
)

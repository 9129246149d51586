/*
 * Carries a key, user id, host, and a nullable video or lesson id.
 */
package com.garreno.persistence.model

data class RequestPlayOnTV(
    var key: String,
    var video_id: String?,
    var lesson_id: String?,
    var user_id: String,
    var host: String,
) {
}

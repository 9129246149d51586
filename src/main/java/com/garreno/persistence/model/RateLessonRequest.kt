/*
 * Holds a lesson rating with its rating id, progress, time in seconds and an edit flag.
 */
package com.garreno.persistence.model

data class RateLessonRequest(
    var isEdit: Boolean = false,
    var lesson_id: Int? = null,
    var rating: Int? = null,
    var rating_id: Int? = null,
    var progress: Int? = null,
    var time_seconds: Int? = null
)

/*
 * Holds one notification's fields, each nullable and defaulting to null; read_at is typed Any, so
 * it accepts any value.
 */
package com.garreno.persistence.model

data class Notification(
    var appuser_id: Int? = null,
    var created_at: String? = null,
    var url: String? = null,
    var id: Int? = null,
    var message: String? = null,
    var read_at: Any? = null,
    var title: String? = null,
    var type: String? = null,
    var ago: String? = null,
    var image: String? = null
)

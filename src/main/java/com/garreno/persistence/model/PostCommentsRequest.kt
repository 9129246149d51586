/*
 * Carries the fields of a comment request; last_id may be null and pageSize defaults to 40.
 */
package com.garreno.persistence.model

data class PostCommentsRequest(var id: Int, var key: Int, var last_id: Int?, var pageSize: Int = 40)

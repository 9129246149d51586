package com.garreno.persistence.model

/**
 * Ids the user reported, stored on the device under "reported_comments" (comment ids) or
 * "reported_users" (user ids); the post detail leaves them out of the comment list.
 */
data class ReportedComments(
    var ids: ArrayList<Int>? = null,
)

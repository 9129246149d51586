package com.garreno.persistence.model

/**
 * Ids the user reported, stored on the device under "reported_posts" (post ids) or
 * "reported_users" (the authors of reported posts).
 */
data class ReportedPosts(
    var ids: ArrayList<Int>? = null,
)

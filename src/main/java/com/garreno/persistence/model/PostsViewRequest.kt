/*
 * Carries a list of post ids that starts empty but may also be set to null.
 */
package com.garreno.persistence.model

data class PostsViewRequest(var posts: ArrayList<Int>? = arrayListOf())

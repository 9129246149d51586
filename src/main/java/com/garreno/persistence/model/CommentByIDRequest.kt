/*
 * Holds the post id and comment id, both required and non-null.
 */
package com.garreno.persistence.model

data class CommentByIDRequest(
    var post_id: Int,
    var comment_id: Int
)

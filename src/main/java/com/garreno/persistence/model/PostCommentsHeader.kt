package com.garreno.persistence.model

/**
 * The single "comments" header row shown between a post and its comments in the post detail
 * (PostHeaderAdapter); it carries no data, so every header equals every other.
 */
data class PostCommentsHeader(
    var title: String? = null,
)

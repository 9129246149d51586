package com.garreno.persistence.model

/**
 * Pairs the comment with the URL it is sent to.
 */
data class SendLiveCommentRequest (
    var comment: PostComment,
    var url : String
)

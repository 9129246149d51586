package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A comment on a post or a lesson; replies carry comment_reply_id, the comment they answer.
 */
@Parcelize
data class PostComment(
    var id: Int? = null,
    var comment: String? = null,
    var post_id: Int? = null,
    var post_or_lesson_id: Int? = null,
    var comment_reply_id: Int? = null,
    var appuser: User? = null,
    var ago: String? = null,
    var likes_count: Int? = null,
    var has_like: Boolean? = null,
    var reply: ArrayList<PostComment>? = null
) : Parcelable
